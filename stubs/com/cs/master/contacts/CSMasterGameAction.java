// Stand-in for the CSMaster framework's role events.
package com.cs.master.contacts;

/** The role events the game reports through submitUserInfo. */
public enum CSMasterGameAction {
    ENTER_SERVER, CREATE_ROLE, LEVEL_UP
}
