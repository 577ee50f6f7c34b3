/*
 * IOException whose message is read from a string resource through the application instance each
 * time getMessage is called, rather than stored.
 */
package zalradex.coworking.custom.error;

import java.io.IOException;

import zalradex.coworking.R;
import zalradex.coworking.ZalraDexApplication;

public class NoInternetException extends IOException
{
    @Override
    public String getMessage()
    {
        return ZalraDexApplication.getInstance().getString(R.string.msg_check_internet);
    }
}
