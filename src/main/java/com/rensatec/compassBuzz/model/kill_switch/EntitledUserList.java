package com.rensatec.compassBuzz.model.kill_switch;

/**
 * One entry of the entitled user list: the user id used to load the user's detail, and a nickname.
 */
public class EntitledUserList {

    private String userId;
    /**
     * Stored but not exposed here; only the user id has a getter.
     */
    private String nickname;

    public EntitledUserList(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }
}
