/*
 * Stand-in for the storage array's API (the device): the notification kinds of set changes.
 */
package com.tpd.inform.data.notification;

public enum TPDNotificationSubType {
    OBJECT_SET_HOST,
    OBJECT_SET_VOLUME,
    OBJECT_SET_DOMAIN
}
