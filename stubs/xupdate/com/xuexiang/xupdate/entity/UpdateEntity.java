// Stand-in for XUpdate (com.xuexiang.xupdate), the app-update library, which no reachable registry serves.
package com.xuexiang.xupdate.entity;

/**
 * Description of an available update.
 */
public class UpdateEntity {
}
