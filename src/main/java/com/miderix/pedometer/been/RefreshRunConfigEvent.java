/*
 * Immutable event that carries the run config list by reference. Receivers get the very list
 * object the sender passed, not a copy of it.
 */
package com.miderix.pedometer.been;

import com.miderix.modle.been.RunConfigBeen;

import java.util.List;

/**
 * 阶段步数配置已更新
 */
public class RefreshRunConfigEvent {

    private List<RunConfigBeen.Result> runConfigBeenList;

    public RefreshRunConfigEvent(List<RunConfigBeen.Result> runConfigBeenList) {
        this.runConfigBeenList = runConfigBeenList;
    }

    public List<RunConfigBeen.Result> getRunConfigBeenList() {
        return runConfigBeenList;
    }
}
