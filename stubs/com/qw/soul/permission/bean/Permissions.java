/*
 * Stand-in for the SoulPermission runtime-permission helper: the permissions asked for in one call.
 */
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] names;

    private Permissions(String[] names) {
        this.names = names;
    }

    public static Permissions build(String... names) {
        return new Permissions(names.clone());
    }

    public String[] getNames() {
        return names.clone();
    }
}
