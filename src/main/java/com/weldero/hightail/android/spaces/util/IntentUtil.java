/*
 * Reads incoming URIs from an intent, builds share choosers and starts view or send intents.
 * createChooserExcludingPackages finds the activities that handle an intent and drops excluded
 * packages. It sorts the rest by label and turns each into an explicit copy of the intent for the
 * system chooser. openUrl and shareText start activities directly from the given context.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/** Various helper methods for working with Intents */
public class IntentUtil {

	private static final String TAG = IntentUtil.class.getSimpleName();

	/** Get a list of uris from the current intent */
	public static ArrayList<Uri> getUris(Intent intent) {
		// Always returns a list, which is empty when the intent is null or carries no URIs.
		ArrayList<Uri> uris = new ArrayList<>();

		if (intent != null) {
			Uri singleUri = intent.getData();
			ClipData clipData = null;

			// getClipData exists only from API 16, so older devices read only getData.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				 clipData = intent.getClipData();
			}

			// A single data URI wins, and clip data is read only when getData is null. Clip items
			// that have no URI add null entries.
			if (singleUri != null) {
				uris.add(singleUri);

			} else if (clipData != null) {
				for (int i = 0; i < clipData.getItemCount(); ++i) {
					ClipData.Item clipItem = clipData.getItemAt(i);
					uris.add(clipItem.getUri());
				}
			}
		}

		return uris;
	}

	/** Builds a chooser of the matching activities sorted by label, leaving out the given packages */
	public static Intent createChooserExcludingPackages(Intent intent, String title, String[] packagesToExclude, PackageManager packageManager) {
		List<Intent> targetedShareIntents = new ArrayList<>();
		List<HashMap<String, String>> intentMetaInfo = new ArrayList<>();
		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);

		if (!resInfo.isEmpty()) {
			for (ResolveInfo resolveInfo : resInfo) {
				// Entries without activityInfo are skipped. packagesToExclude must not be null,
				// because Arrays.asList would throw.
				if (resolveInfo.activityInfo != null && !Arrays.asList(packagesToExclude).contains(resolveInfo.activityInfo.packageName)) {
					HashMap<String, String> info = new HashMap<>();
					info.put("packageName", resolveInfo.activityInfo.packageName);
					info.put("className", resolveInfo.activityInfo.name);
					// The label is stored as a string so the list can be sorted by it.
					info.put("simpleName", String.valueOf(resolveInfo.activityInfo.loadLabel(packageManager)));
					intentMetaInfo.add(info);
				}
			}

			if (!intentMetaInfo.isEmpty()) {
				// sorted for nice readability
				Collections.sort(intentMetaInfo, new Comparator<HashMap<String, String>>() {
					@Override
					public int compare(HashMap<String, String> map, HashMap<String, String> map2) {
						// Plain String comparison, so the order is case-sensitive.
						return map.get("simpleName").compareTo(map2.get("simpleName"));
					}
				});

				// create the custom intent list
				for (HashMap<String, String> metaInfo : intentMetaInfo) {
					// Each target is a clone, so action, data and extras carry over. Setting the
					// package and class makes each clone explicit.
					Intent targetedShareIntent = (Intent) intent.clone();
					targetedShareIntent.setPackage(metaInfo.get("packageName"));
					targetedShareIntent.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));
					targetedShareIntents.add(targetedShareIntent);
				}

				// The last sorted intent becomes the chooser's main intent, and the others go in
				// EXTRA_INITIAL_INTENTS, so each match appears once. With a single match the
				// initial list is empty.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), title);
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
				return chooserIntent;
			}
		}

		// Fallback for when nothing resolved or every match was excluded: a plain chooser over the
		// original intent.
		return Intent.createChooser(intent, title);
	}

	public static void openUrl(Context context, String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// startActivity throws ActivityNotFoundException if no app handles the URL.
		context.startActivity(browserIntent);
	}

	public static void shareText(Context context, String string, String message) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, string);
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		// The subject also serves as the chooser title.
		context.startActivity(Intent.createChooser(sendIntent, string));
	}
}
