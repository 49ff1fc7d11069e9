package com.su.ann.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.su.ann.R;
import com.su.ann.util.TypefaceCache;

/**
 *Customize Typeface of any TextView, either from its TextAppearance or from its own font attribute.
 */

public class FontTextView extends AppCompatTextView {

	public FontTextView(Context context) {
		super(context);
		applyAttributes(context, null);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs){
		//First try to check TextAppearance to get the font.
		TypedArray textAppearanceAttr = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
		if(textAppearanceAttr.hasValue(R.styleable.FontTextView_android_textAppearance)) {
			int textAppearanceId = textAppearanceAttr.getResourceId(R.styleable.FontTextView_android_textAppearance, android.R.style.TextAppearance);
			// Only read when a text appearance is set, so the default resource id applies only
			// when that value is not a resource.
			TypedArray textAppearance = getContext().obtainStyledAttributes(textAppearanceId, R.styleable.FontTextAppearance);
			// Get the font set by the TextAppearance.
			if(textAppearance.hasValue(R.styleable.FontTextAppearance_font)) {
				String font = textAppearance.getString(R.styleable.FontTextAppearance_font);
				setFont(font);
			}
			textAppearance.recycle();
		}

		// Now try to get individual font. Individual font will supersede font set by TextAppearance.
		if(textAppearanceAttr.hasValue(R.styleable.FontTextView_font)) {
			String font = textAppearanceAttr.getString(R.styleable.FontTextView_font);
			setFont(font);
		}

		// Both TypedArrays are recycled once reading is done and are not touched after that.
		textAppearanceAttr.recycle();
	}

	public void setFont(String assetPath) {
		// The anti-alias flag is only ever added here, never cleared.
		setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
		setTypeface(TypefaceCache.getTypeface(getContext(), assetPath));
	}
}
