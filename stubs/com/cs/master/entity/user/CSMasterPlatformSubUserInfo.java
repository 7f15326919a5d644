// Stand-in for the CSMaster framework's role report.
package com.cs.master.entity.user;

public class CSMasterPlatformSubUserInfo {
    private String roleId, roleName, roleLevel, serverName;

    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    @Override
    public String toString() {
        return "roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel + " serverName=" + serverName;
    }
}
