package zalradex.coworking;

import android.app.Application;

/**
 * The application; its one instance is the context that presenters and helpers use.
 */
public class ZalraDexApplication extends Application {

    private static ZalraDexApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ZalraDexApplication getInstance() {
        return instance;
    }
}
