/*
 * Binds menu rows from MenuItemVo. The text and icon colours come from named theme colours, and
 * the icon drawable is looked up by name at runtime. An active item gets a tinted icon background
 * and a different row background from an inactive one.
 */
package app.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.jalnevik.simulateio.R;
import io.jalnevik.simulateio.data.pojo.MenuItemVo;

import java.util.List;

import app.config.AppConfig;
import app.config.ThemeColorKt;

public final class MenuItemAdapter extends BaseQuickAdapter<MenuItemVo, BaseViewHolder> {


@Override
protected void convert(BaseViewHolder helper, MenuItemVo menuItemVo) {
	helper.setText(R.id.vm_text, menuItemVo.getMiText());
	helper.setTextColor(R.id.vm_text, ThemeColorKt.colorFromName(menuItemVo.getMiTextColor()));
	ImageView imageView = helper.getView(R.id.vm_icon);
	int tint = 0;
	if (menuItemVo.getMiActive()) {
		Drawable background = imageView.getBackground();
		// String.valueOf turns a null resource string into "null", which fails the format check
		// and falls through to color_safe.
		String colorString = String.valueOf(AppConfig.companion.getResourceString(R.color.color_surface_light));
		// only "#RRGGBB" or "#AARRGGBB" is used, otherwise the safe color
		if (colorString.startsWith("#") && (colorString.length() == 7 || colorString.length() == 9)) {
			tint = Color.parseColor(colorString);
		} else {
			tint = Color.parseColor(AppConfig.companion.getResourceString(R.color.color_safe));
		}
		background.setTint(tint);
	} else {
		// Inactive items tint the icon background with zero alpha, which makes it fully
		// transparent.
		imageView.getBackground().setTint(Color.parseColor("#00FFFFFF"));
	}
	Resources resources = imageView.getResources();
	String miIcon = menuItemVo.getMiIcon();
	// A missing icon name falls back to vic_sio. getIdentifier returns 0 for a name that has no
	// drawable in this package.
	if (miIcon == null) {
		miIcon = "vic_sio";
	}
	Context context = imageView.getContext();
	imageView.setImageResource(resources.getIdentifier(miIcon, "drawable", context.getPackageName()));
	imageView.setColorFilter(ThemeColorKt.colorFromName(menuItemVo.getMiIconColor()));
	// Active rows use color_background and inactive rows use color_surface. Both cases are set, so
	// recycled rows are reset.
	helper.itemView.setBackgroundColor(mContext.getColor(menuItemVo.getMiActive() ? R.color.color_background : R.color.color_surface));
}

public MenuItemAdapter(int layoutResId, List<MenuItemVo> data) {
	super(layoutResId, data);
}
}
