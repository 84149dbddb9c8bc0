package pt.dordalia.iscacmobile.application;

import android.app.Application;

import pt.dordalia.iscacmobile.domain.User;

/**
 * Holds the one User that every screen of the student's resources reads and fills.
 */
public class MyApplication extends Application {

    private final User user_2 = new User();

    public User getUser_2() {
        return user_2;
    }
}
