/*
 * Process-wide skin resolver: the single instance reads a skin name and source type from the
 * "Theme" preferences, and each drawable or colour lookup is then redirected by type. Type 3 loads
 * resources by entry name from an installed package named after the app package plus ".skins." and
 * the skin name, and caches that package's context. Types 1 and 2 load drawables only, as PNG
 * files from assets or from external storage. Drawable and colour lookups that find nothing fall
 * back to the app's built-in resource.
 */
package com.sollerix.course.android.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class ThemeManager extends ThemeResourceProvider {
	
	// Skin source: 0 built-in resources, 1 assets, 2 external storage, 3 installed skin package
	private int skinType;
	private String skinName;
	/**
	 * Package context of the active installed skin; null whenever built-in resources should be
	 * used, and the resolve methods test it after calling resolveSkinContext.
	 */
	private Context skinContext=null;
	/**
	 * Static name of the skin that skinContext was created for, so a later lookup with the same
	 * name reuses that context.
	 */
	private static String cachedSkinName = "";
	private static ThemeManager instance = null;
	private ThemeManager(Context context){
		super(context);
		instance = this;
		loadTheme();
	}
	
	public static ThemeManager getInstance(Context context){
		// Only the first call creates the instance, using the application context so no activity
		// is held; preferences are read once here, and later changes apply only when loadTheme is
		// called again.
		if(instance == null) instance = new ThemeManager(context.getApplicationContext());
		return instance;
	}

	public final Drawable getDrawable(int id){
		return resolveDrawable(id);
	}

	public final ColorStateList getColorStateList(int id){
		return resolveColorStateList(id);
	}

	/** Text colours may be state lists, so the colour comes back as one. */
	public final ColorStateList getColor(int id){
		return resolveColorStateList(id);
	}
	
	/**
	 * Returns the skin package's context for type 3 with an installed non-default skin, or the app
	 * context otherwise, and sets or clears skinContext as a side effect.
	 */
	private Context resolveSkinContext(){
		Context ctx = context;
		switch(skinType){
		case 0:
			ctx = context;
			skinContext=null;
			cachedSkinName = skinName;
			return ctx;
		case 3:
			if(skinName.equals("default")){
				skinContext=null;
				cachedSkinName = skinName;
				return ctx;
			}
			if(skinContext!=null&&skinName.equals(cachedSkinName)){
				return skinContext;
			}
			// For app package com.example and skin blue the package checked is
			// com.example.skins.blue; if it isn't installed, skinContext is cleared below and
			// lookups use built-in resources.
			if (isPluginInstalled(context.getPackageName() + ".skins."+skinName)) {
				try {
					ctx = context.createPackageContext(context.getPackageName()+ ".skins."+skinName,Context.CONTEXT_IGNORE_SECURITY);
					skinContext=ctx;
					cachedSkinName = skinName;
					return ctx;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					break;
				}
			}

			new DefaultResourceProvider(context);
			break;
		}
		skinContext = null;
		return context;
	}
	@Override
	public final int resolveResourceId(int id, String groupName) {
		int resourceId = id;
		switch(skinType){
		case 0:
			resourceId = super.resolveResourceId(id, groupName);
			break;
		case 3:
			// Called for its effect on skinContext; the returned context is not needed here.
			Context ctx = resolveSkinContext();
			if(skinContext!=null){
				// Maps by entry name: "com.example:drawable/button_back" becomes "button_back",
				// looked up under groupName in the skin package; getIdentifier yields 0 if the
				// skin lacks it.
				String name = context.getResources().getResourceName(id);
				name = name.substring(name.lastIndexOf("/") + 1);
				resourceId = skinContext.getResources().getIdentifier(name, groupName, skinContext.getPackageName());
			} else
				resourceId = super.resolveResourceId(id, groupName);
			break;
		default:
			resourceId = super.resolveResourceId(id, groupName);
			break;
		}
		return resourceId;
	}
	
	@Override 
	public final ColorStateList resolveColorStateList(int id){
		ColorStateList colorStateList = null;
		switch(skinType){
		case 0:
			return super.resolveColorStateList(id);
		case 3:
			Context ctx = resolveSkinContext();
			if(skinContext!=null){
				int resourceId = resolveResourceId(id,"color");
				if(resourceId != 0)
					colorStateList = ctx.getResources().getColorStateList(resourceId);
				else
					colorStateList = super.resolveColorStateList(id);
			} else
				colorStateList = super.resolveColorStateList(id);
			break;
		default:
			return super.resolveColorStateList(id);
		}
		return colorStateList;
	}
	
	
	@Override 
	public final Drawable resolveDrawable(int id){
		Drawable drawable = null;
		switch(skinType){
		case 0:
			return super.resolveDrawable(id);
		case 3:
			Context ctx = resolveSkinContext();
			if(skinContext!=null){
				int resourceId = resolveResourceId(id,"drawable");
				if(resourceId != 0)
					drawable = ctx.getResources().getDrawable(resourceId);
				else
					drawable = super.resolveDrawable(id);
			} else
				drawable = super.resolveDrawable(id);
			break;
		case 1:
			String name = context.getResources().getResourceName(id);
			name = name.substring(name.lastIndexOf("/") + 1);
			try {
				AssetManager am = context.getResources().getAssets();
				DisplayMetrics dm = new DisplayMetrics();
				String densitySuffix = "";
				// Only low, medium and high densities get their own folder; any other, such as 320
				// dpi, reads drawable-mdpi.
				switch(context.getApplicationContext().getResources().getDisplayMetrics().densityDpi){
				case DisplayMetrics.DENSITY_LOW: densitySuffix="drawable-ldpi"; break;
				case DisplayMetrics.DENSITY_MEDIUM: densitySuffix="drawable-mdpi"; break;
				case DisplayMetrics.DENSITY_HIGH: densitySuffix="drawable-hdpi"; break;
				default:densitySuffix="drawable-mdpi";
				} 
				// The asset path is skin name, density folder, then entry name with .png, e.g.
				// blue/drawable-hdpi/button_back.png; a missing file raises IOException and falls
				// back to the built-in drawable.
				InputStream in = am.open(skinName + "/" + densitySuffix+ "/" + name + ".png");
				drawable = Drawable.createFromStream(in, name);
				in.close();
			} catch (IOException e) {
				drawable = super.resolveDrawable(id);
				e.printStackTrace();
			}
			break;
		case 2:
			name = context.getResources().getResourceName(id);
			name = name.substring(name.lastIndexOf("/") + 1);
			String densitySuffix = "";
			
			DisplayMetrics dm = new DisplayMetrics();
			switch(context.getApplicationContext().getResources().getDisplayMetrics().densityDpi){
			case DisplayMetrics.DENSITY_LOW: densitySuffix="drawable-ldpi"; break;
			case DisplayMetrics.DENSITY_MEDIUM: densitySuffix="drawable-mdpi"; break;
			case DisplayMetrics.DENSITY_HIGH: densitySuffix="drawable-hdpi"; break;
			default:densitySuffix="drawable-mdpi";
			}
			File storageDir = Environment.getExternalStorageDirectory();
			// Same file layout as the asset case, under a fixed external-storage folder; when the
			// file is absent the built-in drawable is used.
			File selectedFile= new File(storageDir, "/365rili/data/skins/" + skinName + "/" + densitySuffix+ "/" + name + ".png");
			Uri uri = null;
			if(selectedFile.exists()) uri = Uri.parse(selectedFile.getAbsolutePath());
			if(uri!=null){
				drawable = Drawable.createFromPath(uri.getPath());
			} else
				drawable = super.resolveDrawable(id);
			break;
		default:
			return super.resolveDrawable(id);
		}
		return drawable;
	}
	@Override
	public final void loadTheme(){
		super.loadTheme();
		SharedPreferences preferences = context.getSharedPreferences("Theme", Context.MODE_PRIVATE);
		skinName = preferences.getString("name", "default");
		// The defaults are skin "default" with type 3, a pair that resolveSkinContext serves from
		// built-in resources.
		skinType = preferences.getInt("type", 3);
	}

}
