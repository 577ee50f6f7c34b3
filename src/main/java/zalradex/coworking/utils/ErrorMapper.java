/*
 * Turns a request failure into a code and a message by checking the error's type from the most
 * specific to the least. The message strings come from the application's resources.
 */
package zalradex.coworking.utils;

import android.content.Context;
import android.util.Pair;

import java.io.IOException;

import retrofit2.HttpException;
import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.custom.error.NoInternetException;

/**
 * Turns a failed request into the pair the screens show: an error code (the HTTP status, or 0
 * when there was no HTTP reply) and a message for the user.
 */
public class ErrorMapper {

    public static Pair<Integer, String> map(Throwable error) {
        Context context = ZalraDexApplication.getInstance();
        // Checked before IOException, so if this error is also an IOException it keeps its own
        // message.
        if (error instanceof NoInternetException) {
            return new Pair<>(0, error.getMessage());
        }
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            // For example, status 503 gives the code 503 with error_server formatted with 503.
            return new Pair<>(code, context.getString(R.string.error_server, code));
        }
        if (error instanceof IOException) {
            return new Pair<>(0, context.getString(R.string.error_network));
        }
        // Any other failure gets code 0 and error_unknown.
        return new Pair<>(0, context.getString(R.string.error_unknown));
    }
}
