/*
 * Runs the app start with no user stored and checks that it ends on the email-check screen, both
 * by the activity that AppStart.run returns and by the "Screen:" line it prints.
 */
package zalradex.coworking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import zalradex.coworking.ui.components.checkemail.CheckEmailActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartReachesTheEmailCheckWhenNoUserIsStored() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        assertTrue(AppStart.run(new PrintStream(printed)) instanceof CheckEmailActivity);
        assertTrue(printed.toString().contains("Screen: CheckEmailActivity"));
    }
}
