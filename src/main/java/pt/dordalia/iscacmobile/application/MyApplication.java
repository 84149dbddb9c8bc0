package pt.dordalia.iscacmobile.application;

import android.app.Application;

import pt.dordalia.iscacmobile.domain.User;

/**
 * Holds the one User that every screen of the student's resources reads and fills.
 */
public class MyApplication extends Application {

    /**
     * The same User for the whole process, so a change made on one screen is seen by every other.
     */
    private final User user = new User();

    public User getCurrentUser() {
        return user;
    }
}
