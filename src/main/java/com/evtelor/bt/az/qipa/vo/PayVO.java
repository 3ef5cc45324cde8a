/*
 * Holds one purchase order in public mutable fields, each copied once from the constructor with no
 * checks, so nulls, empty strings and a negative amount or productCount pass through as given.
 */
package com.evtelor.bt.az.qipa.vo;

public class PayVO {
    public String serverID;
    public String objectID;
    public int amount;
    public String extraStr;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String productName;
    public int productCount;

    public PayVO(String serverID, String objectID, int amount, String extraStr, String roleId, String roleName,
                 String roleLevel, String productName, int productCount) {
        this.serverID = serverID;
        this.objectID = objectID;
        this.amount = amount;
        this.extraStr = extraStr;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.productName = productName;
        this.productCount = productCount;
    }
}
