/*
 * TextInputLayout that applies a font named by its custom typeface XML attribute. The constructor
 * reads the attribute and looks the asset path up in a static cache shared by all instances. On a
 * miss it loads the font from assets, then sets it on the layout.
 */
package zalradex.coworking.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;

import java.util.HashMap;

import zalradex.coworking.R;

public class CustomTextInputLayout extends TextInputLayout
{
    /**
     * Keyed by asset path; because it is static, each font file is loaded once per process and
     * reused by later instances.
     */
    static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public CustomTextInputLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private Typeface loadTypeface(String fontName)
    {
        typefaceCache.put(fontName, Typeface.createFromAsset(getContext()
                .getAssets(), fontName));
        return typefaceCache.get(fontName);
    }

    private void applyAttributes(AttributeSet attrs)
    {
        if (attrs != null)
        {
            TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextInputLayout);
            String typefaceName = attributeArray.getString(R.styleable.CustomTextInputLayout_typeface);

            if (typefaceName != null)
            {
                Typeface typeface = typefaceCache.get(typefaceName);
                if (typeface == null)
                {
                    typeface = loadTypeface(typefaceName);
                }
                this.setTypeface(typeface);
            }
            // The TypedArray must be recycled after reading; this runs whether or not a typeface
            // was named.
            attributeArray.recycle();
        }
    }
}
