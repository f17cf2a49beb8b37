// Stand-in for Smaato SOMA (9.x) UserSettings: whether user profile data may go with a request.
package com.smaato.soma;

public class UserSettings {
    private boolean userProfileEnabled;

    public void setuserProfileEnabled(boolean enabled) {
        this.userProfileEnabled = enabled;
    }
}
