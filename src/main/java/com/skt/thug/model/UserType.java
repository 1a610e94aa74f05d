package com.skt.thug.model;

/**
 * Who the signed-in user of this phone is, as the launch call reports it.
 */
public enum UserType {
    Child,
    ChildGuest,
    Guardian,
    ManagerGuest,
    Other
}
