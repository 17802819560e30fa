package xyz.valmedex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * An ad of one network: it loads with the params that PageLoader builds and shows as the request
 * says, reporting to its listeners.
 */
public interface Ad {

    Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    void load(Context context, AdRequest request, Map<String, Object> params, AdListener<Ad> listener);

    void show(AdRequest request, AdListener<Ad> listener);

    void destroy();

    boolean isLoaded();

    Object getProperty(String key);
}
