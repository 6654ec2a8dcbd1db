package com.rensatec.compassBuzz.modules.initialization.processes;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FileCachingIntentService extends IntentService {
	private static final String ACTION_CACHE_FILE = "com.rensatec.compassBuzz.modules.initialization.processes.action.CACHE_FILE";

	private static final String EXTRA_FILE_NAME = "com.rensatec.compassBuzz.modules.initialization.processes.extra.FILE_NAME";
	/**
	 * Content travels through this static field rather than the intent, so a second startCaching
	 * before the first is handled replaces it; the queued intents then write the latest content
	 * and later ones find it null.
	 */
	private static String cachedContent;


	/**
	 * Starts this service to cache the given content in the given file. If
	 * the service is already performing a task this action will be queued.
	 * 
	 * @see IntentService
	 */
	public static void startCaching(Context context, String fileName, String fileContent) {
		Intent intent = new Intent(context, FileCachingIntentService.class);
		// Set before startService so the content is in place when the handler thread runs.
		setCachedContent(fileContent);
		intent.setAction(ACTION_CACHE_FILE);
		intent.putExtra(EXTRA_FILE_NAME, fileName);
		context.startService(intent);
	}

	public FileCachingIntentService() {
		super("FileCachingIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_CACHE_FILE.equals(action)) {
				final String param1 = intent.getStringExtra(EXTRA_FILE_NAME);
				handleActionCacheFile(param1);
			}
		}
	}

	/**
	 * Handle action Cache File in the provided background thread with the
	 * provided parameters.
	 */
	private void handleActionCacheFile(String fileName) {
		FileOutputStream outputStream = null;
		try {
			// Null or empty content writes nothing, which leaves any existing file untouched.
			if (!StringUtils.isEmpty(cachedContent)) {
				// MODE_PRIVATE overwrites the whole file instead of appending.
				outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
				outputStream.write(cachedContent.getBytes());
				outputStream.close();
			}
		} catch (IOException e) {
		} finally {
			// Cleared even on failure, so a failed write is not retried by a later intent.
			cachedContent = null;
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static void setCachedContent(String cachedContent) {
		FileCachingIntentService.cachedContent = cachedContent;
	}
}
