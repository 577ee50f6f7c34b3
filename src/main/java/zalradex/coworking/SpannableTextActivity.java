/*
 * Builds one block of styled text in which each caption shows the effect it names, and displays it
 * in a TextView created in code. The captions are joined with blank-line separators into a
 * SpannableString. A running start offset then walks from caption to caption, so each span covers
 * exactly its own caption. The view uses LinkMovementMethod so the URL and clickable spans respond
 * to taps, and the finished view replaces the layout set at the start of onCreate.
 */
package zalradex.coworking;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class SpannableTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced later in onCreate by the TextView built below.
        setContentView(R.layout.activity_main);

        String tutorialCaptions[] = new String[] {
                "Large",
                "Bold",
                "Underlined",
                "Italic",
                "Strikethrough",
                "Colored",
                "Highlighted",
                "K Superscript",
                "K Subscript",
                "Url",
                "Clickable"
        };

        // The trailing separator gives the last caption the same "\n\n" after it as the others.
        // The total length is 92 caption characters plus 11 separators of 2 characters, which is
        // 114.
        SpannableString spannableText = new SpannableString(TextUtils.join("\n\n", tutorialCaptions) + "\n\n");

        // Large size
        spannableText.setSpan(new RelativeSizeSpan(2f), 0, tutorialCaptions[0].length(), 0);

        // Bold style
        int start = tutorialCaptions[0].length() + "\n\n".length();
        // Every offset follows start = previous start + previous caption length + 2. Here start is
        // 5 + 2 = 7, so Bold spans 7 to 11, and these offsets depend on the captions staying in
        // this array order.
        int end = start + tutorialCaptions[1].length();
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

        // Underlined
        start += tutorialCaptions[1].length() + "\n\n".length();
        end = start + tutorialCaptions[2].length();
        spannableText.setSpan(new UnderlineSpan(), start, end, 0);

        // Italic
        start += tutorialCaptions[2].length() + "\n\n".length();
        end = start + tutorialCaptions[3].length();
        spannableText.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 0);

        // Strikethrough
        start += tutorialCaptions[3].length() + "\n\n".length();
        end = start + tutorialCaptions[4].length();
        spannableText.setSpan(new StrikethroughSpan(), start, end, 0);

        // Colored
        start += tutorialCaptions[4].length() + "\n\n".length();
        end = start + tutorialCaptions[5].length();
        spannableText.setSpan(new ForegroundColorSpan(Color.GREEN), start, end, 0);

        // Highlighted
        start += tutorialCaptions[5].length() + "\n\n".length();
        end = start + tutorialCaptions[6].length();
        spannableText.setSpan(new BackgroundColorSpan(Color.CYAN), start, end, 0);

        // K Superscript (the spans skip the leading "K ")
        start += tutorialCaptions[6].length() + "\n\n".length();
        end = start + tutorialCaptions[7].length();
        // The caption runs from 70 to 83. The spans begin at 72, so the K stays at normal size and
        // only "Superscript" is raised and set to half size.
        spannableText.setSpan(new SuperscriptSpan(), start + "K ".length(), end, 0);
        spannableText.setSpan(new RelativeSizeSpan(0.5f), start + "K ".length(), end, 0);

        // K Subscript (the spans skip the leading "K ")
        start += tutorialCaptions[7].length() + "\n\n".length();
        end = start + tutorialCaptions[8].length();
        spannableText.setSpan(new SubscriptSpan(), start + "K ".length(), end, 0);
        spannableText.setSpan(new RelativeSizeSpan(0.5f), start + "K ".length(), end, 0);

        // Url
        start += tutorialCaptions[8].length() + "\n\n".length();
        end = start + tutorialCaptions[9].length();
        // Opens its fixed web address when tapped, which relies on the movement method set on the
        // view below.
        spannableText.setSpan(new URLSpan("http://www.google.com"), start, end, 0);

        // Clickable
        start += tutorialCaptions[9].length() + "\n\n".length();
        end = start + tutorialCaptions[10].length();
        // Covers 103 to 112, the last caption. A tap shows a short toast that uses the activity as
        // its context.
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(SpannableTextActivity.this, "Clicked", Toast.LENGTH_SHORT).show();
            }
        }, start, end, 0);

        // Create the TextView instance
        TextView textView = new TextView(this);

        // Enable clicking on spans
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        textView.setGravity(Gravity.CENTER);

        textView.setBackgroundColor(Color.WHITE);

        textView.setText(spannableText);
        // Replaces the activity_main content set earlier, so only this TextView is shown.
        setContentView(textView);

    }
}
