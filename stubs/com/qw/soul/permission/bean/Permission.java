/*
 * Stand-in for the SoulPermission runtime-permission helper: one permission and whether it is
 * granted.
 */
package com.qw.soul.permission.bean;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
