/*
 * Holds one role report in public mutable fields copied straight from the constructor with no
 * checks, so nulls and empty strings pass through unchanged.
 */
package com.evtelor.bt.az.qipa.vo;

public class UserVO {
    public String serverId;
    public int guildTitle;
    public String guildName;
    /**
     * level, sex and vipLevel are strings while guildTitle, power, guildId and registTime are
     * numeric, so a level of 10 is stored as the text "10".
     */
    public String level;
    public String roleId;
    public String roleName;
    public String sex;
    public int power;
    public String vipLevel;
    public int guildId;
    public long registTime;
    public String serverName;
    public String action;

    public UserVO(String serverId, int guildTitle, String guildName, String level, String roleId, String roleName,
                  String sex, int power, String vipLevel, int guildId, long registTime, String serverName, String action) {
        this.serverId = serverId;
        this.guildTitle = guildTitle;
        this.guildName = guildName;
        this.level = level;
        this.roleId = roleId;
        this.roleName = roleName;
        this.sex = sex;
        this.power = power;
        this.vipLevel = vipLevel;
        this.guildId = guildId;
        this.registTime = registTime;
        this.serverName = serverName;
        this.action = action;
    }
}
