/*
 * Routes named notifications to listeners that register under a notification name and a token, and
 * can park notifications for a listener so they are replayed later. The registry maps each name to
 * its tokens, and each token to a vector of targets. A target is either a NotificationListener,
 * which is called at once, or a store id string, whose notifications are queued in the store map.
 * Calling registerStorage swaps a listener for its store id. Later, postStoredNotifications
 * replays the queue, while unregisterStorage drops it. Every public path that reads or changes the
 * maps holds the instance lock, so listener callbacks also run under that lock.
 */
package com.cybenor.blocks.xhclient.notifications;

import com.cybenor.blocks.logging.LoggingSupport;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NotificationCenter {

	/**
	 * Notification name to token to targets. Vectors hold no duplicate listener. They are emptied
	 * but never removed, so name and token keys stay once created.
	 */
	private Hashtable<String, Hashtable<String, Vector<Object>>> registry;
	/**
	 * Store id to notification name to token to info. Only the latest info per name and token pair
	 * is kept, because a later post for the same pair overwrites it.
	 */
	private Hashtable<String, Hashtable<String, Hashtable<String, Object>>> store;
	private LoggingSupport logger;
	
	private static final String TAG = "NotificationCenter";
	
	public NotificationCenter(LoggingSupport loggingSupport) {
		logger = loggingSupport;
		registry = new Hashtable<String, Hashtable<String, Vector<Object>>>();
		store = new Hashtable<String, Hashtable<String,Hashtable<String,Object>>>();
	}
	
	/**
	 * Delivers one notification to one listener. With unregisterAfterPosting, only that listener
	 * is removed from that name and token, which makes the registration one-shot. A null name,
	 * token or listener only logs.
	 */
	private void doPostNotification(String notificationName, String token, Object notificationInfo, NotificationListener listener, boolean unregisterAfterPosting) {
		logger.logLine(TAG, "Posting notification: " + notificationName + ", token: " + token + ", for listener: " + listener);
		if (notificationName != null && token != null && listener != null) {
			listener.notificationPosted(notificationName, notificationInfo);
			if (unregisterAfterPosting) {
				unregisterTarget(notificationName, token, listener);
			}
		}
	}

	/**
	 * Builds the nested maps lazily. For example, posting "a" with token "" to store "s" twice,
	 * first with info X and then Y, leaves store s to a to "" to Y.
	 */
	private void doStoreNotification(String storeId, String notificationName, String token, Object notificationInfo) {
		logger.logLine(TAG, "Storing notification for storeId: " + storeId + ", notification: " + notificationName + ", token: " + token);
		// Hashtable rejects null values, so a null notificationInfo makes the put below throw
		// NullPointerException.
		if (storeId != null && notificationName != null && token != null) {
			Hashtable<String, Hashtable<String, Object>> storeDictionary = store.get(storeId);
			if (storeDictionary != null) {
				Hashtable<String, Object> storedNotification = storeDictionary.get(notificationName);
				if (storedNotification != null) {
					storedNotification.put(token, notificationInfo);
				}
				else {
					Hashtable<String, Object> newStoredNotification = new Hashtable<String, Object>();
					newStoredNotification.put(token, notificationInfo);
					storeDictionary.put(notificationName, newStoredNotification);
				}
			}
			else {
				storeDictionary = new Hashtable<String, Hashtable<String,Object>>();
				Hashtable<String, Object> newStoredNotification = new Hashtable<String, Object>();
				newStoredNotification.put(token, notificationInfo);
				storeDictionary.put(notificationName, newStoredNotification);
				store.put(storeId, storeDictionary);
			}
		}		
	}

	/**
	 * The id joins a fixed prefix, the listener's class name and its hashCode. A listener of class
	 * p.L with hashCode 42 gives the prefix followed by "p.L.42", so two listeners with equal
	 * hashCode and class share an id.
	 */
	private String getStoreId(NotificationListener listener) {
		return listener != null ? "com.cybenor.blocks.xhclient.notifications.storeid." + listener.getClass().getName() + "." + listener.hashCode() : null;
	}

	/**
	 * Requires a token, otherwise it does nothing. A null notificationName applies the removal
	 * under that token for every notification. A null target empties the whole target vector
	 * instead of removing one entry. Store id strings are removed with equals, like listeners.
	 */
	private synchronized void unregisterTarget(String notificationName, String token, Object registeredTarget) {
		if (token != null) {
			if (notificationName != null) {
				Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName);
				if (notificationTokens != null) {
					Vector<Object> allTokenTargets = notificationTokens.get(token);
					if (allTokenTargets != null) {
						if (registeredTarget != null) {
							if (allTokenTargets.contains(registeredTarget)) {
								allTokenTargets.removeElement(registeredTarget);
							}							
						}
						else {
							allTokenTargets.clear();
						}
					}
				}
			}
			else {
				// Enumerating keys while only the vectors change is fine, because no registry key
				// is added or removed here.
				Enumeration<String> notificationEnumeration = registry.keys();
				while (notificationEnumeration.hasMoreElements()) {
					String notificationName2 = notificationEnumeration.nextElement();
					Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName2);
					if (notificationTokens != null) {
						Vector<Object> allTokenTargets = notificationTokens.get(token);
						if (allTokenTargets != null) {
							if (registeredTarget != null) {
								if (allTokenTargets.contains(registeredTarget)) {
									allTokenTargets.removeElement(registeredTarget);
								}							
							}
							else {
								allTokenTargets.clear();
							}
						}
					}
				}
			}		
		}		
	}

	/**
	 * Empties the target vectors, store ids included, under this token in every notification.
	 * Queued content in the store map is left untouched.
	 */
	public void clearNotifications(String token) {
		unregisterTarget(null, token, null);		
	}

	/**
	 * A token appears once per notification where the listener is registered under it, so the list
	 * can hold duplicates. With onlyIfAreOnlyTarget, a token counts only when the listener is its
	 * sole target.
	 */
	public synchronized ArrayList<String> getRegisteredTokens(NotificationListener listener, boolean onlyIfAreOnlyTarget) {
		logger.logLine(TAG, "getRegisteredTokens");
		ArrayList<String> results = new ArrayList<String>();
		if (listener != null) {
			Enumeration<String> notificationEnumeration = registry.keys();
			while (notificationEnumeration.hasMoreElements()) {
				String notificationName = notificationEnumeration.nextElement();
				Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName);
				if (notificationTokens != null) {
					Enumeration<String> tokenEnumeration = notificationTokens.keys();
					while (tokenEnumeration.hasMoreElements()) {
						String token = tokenEnumeration.nextElement();
						Vector<Object> allTokenTargets = notificationTokens.get(token);
						if (allTokenTargets != null && allTokenTargets.contains(listener)) {
							if (onlyIfAreOnlyTarget) {
								if (allTokenTargets.size() == 1) {
									results.add(token);
								}
							}
							else {
								results.add(token);
							}
						}
					}
				}
			}
		}
		return results;
	}
	
	/**
	 * Posts under the empty-string token, which matches registrations made without a token.
	 */
	public void postNotification(String notificationName, Object notificationInfo) {
		postNotification(notificationName, notificationInfo, false);
	}
	
	public void postStoredNotifications(String storeId, NotificationListener listener) {
		postStoredNotifications(storeId, listener, true);		
	}
	
	/**
	 * Uses the empty-string token, pairing with the two-argument postNotification.
	 */
	public void registerListener(String notificationName, NotificationListener listener) {
		registerListener(notificationName, "", listener);
	}
	
	/**
	 * Replaces the listener with its store id in every name and token pair where it is registered.
	 * From then on, posts to those pairs are queued instead of delivered. Returns null when the
	 * listener was registered nowhere or is null, so the caller must check before using the id.
	 */
	public synchronized String registerStorage(NotificationListener listener) {
		logger.logLine(TAG, "registerStorage");
		
		String storeId = getStoreId(listener);
		boolean hasHandled = false;
		if (listener != null) {
			Enumeration<String> notificationEnumeration = registry.keys();
			while (notificationEnumeration.hasMoreElements()) {
				String notificationName = notificationEnumeration.nextElement();
				Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName);
				if (notificationTokens != null) {
					Enumeration<String> tokenEnumeration = notificationTokens.keys();
					while (tokenEnumeration.hasMoreElements()) {
						String token = tokenEnumeration.nextElement();
						Vector<Object> allTokenTargets = notificationTokens.get(token);
						if (allTokenTargets != null && allTokenTargets.contains(listener)) {
							logger.logLine(TAG, "registerStorage requires store id, notification = " + notificationName + " , token = " + token + " , listener = " + listener.toString() + ", storeId = " + storeId);
							// The store id is appended, so it moves to the end of the vector
							// rather than taking the listener's position.
							allTokenTargets.remove(listener);
							allTokenTargets.add(storeId);
							hasHandled = true;
						}
					}
				}
			}			
		}

		return (hasHandled ? storeId : null);
	}

	/**
	 * Only removes the listener from the empty-string token of each notification. Registrations
	 * under other tokens remain.
	 */
	public void unregisterListener(NotificationListener listener) {
		unregisterTarget(null, "", listener);
	}
	
	/**
	 * Drops the store id from every pair and discards its queue without registering any listener
	 * back.
	 */
	public synchronized void unregisterStorage(String storeId) {
		unregisterStorage(storeId, null);
	}
	
	public void postNotification(String notificationName, Object notificationInfo, boolean unregisterAfterPosting) {
		postNotification(notificationName, "", notificationInfo, unregisterAfterPosting);
	}
	
	/**
	 * Replays each queued notification to the listener, in Hashtable enumeration order rather than
	 * post order. With unregisterStore, both the listener and the store id are removed from each
	 * replayed pair.
	 */
	public synchronized void postStoredNotifications(String storeId, NotificationListener listener, boolean unregisterStore) {
		if (storeId != null && listener != null) {
			Hashtable<String, Hashtable<String, Object>> storeDictionary = store.get(storeId);
			if (storeDictionary != null) {
				Enumeration<String> notificationEnumeration = storeDictionary.keys();
				while (notificationEnumeration.hasMoreElements()) {
					String notificationName = notificationEnumeration.nextElement();
					Hashtable<String, Object> storedNotification = storeDictionary.get(notificationName);
					// Never null, because doStoreNotification always inserts a non-null inner map
					// before storing.
					Enumeration<String> tokenEnumeration = storedNotification.keys();
					while (tokenEnumeration.hasMoreElements()) {
						String token = tokenEnumeration.nextElement();
						Object notificationInfo = storedNotification.get(token);
						doPostNotification(notificationName, token, notificationInfo, listener, storeId, unregisterStore);
					}
				}
			}
			// The queue is dropped even when unregisterStore is false. In that case the store id
			// stays registered and starts a fresh queue on the next post.
			store.remove(storeId);
		}		
	}
	
	/**
	 * Null arguments are ignored. Maps are created on first use, and re-registering the same
	 * listener under the same pair adds nothing.
	 */
	public synchronized void registerListener(String notificationName, String token, NotificationListener listener) {
		if (notificationName != null && token != null && listener != null) {
			Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName);
			if (notificationTokens != null) {
				Vector<Object> allTokenTargets = notificationTokens.get(token);
				if (allTokenTargets != null) {
					if (!allTokenTargets.contains(listener)) {
						allTokenTargets.addElement(listener);
					}
				}
				else {
					allTokenTargets = new Vector<Object>();
					allTokenTargets.addElement(listener);
					notificationTokens.put(token, allTokenTargets);
				}
			}
			else {
				Vector<Object> allTokenTargets = null;
				notificationTokens = new Hashtable<String, Vector<Object>>();
				allTokenTargets = new Vector<Object>();
				allTokenTargets.addElement(listener);
				notificationTokens.put(token, allTokenTargets);
				registry.put(notificationName, notificationTokens);
			}
		}
	}
	
	public void unregisterListener(String notificationName, NotificationListener listener) {
		unregisterTarget(notificationName, "", listener);
	}
	
	/**
	 * Delivers to listener targets first and then queues for store targets. Missing names, tokens
	 * or targets are only logged.
	 */
	public synchronized void postNotification(String notificationName, String token, Object notificationInfo, boolean unregisterAfterPosting) {
		logger.logLine(TAG, "Trying to post notification: " + notificationName + ", token: " + token);
		if (notificationName != null && token != null) {
			Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName);
			if (notificationTokens != null) {
				Vector<Object> allTokenTargets = notificationTokens.get(token);
				if (allTokenTargets != null) {
					// The targets are copied into separate vectors before any callback. A callback
					// or one-shot unregister can remove entries from the live vector, and
					// iterating the live vector by index would then skip or overrun entries.
					Vector<NotificationListener> listenerTargets = new Vector<NotificationListener>();
					Vector<String> storeTargets = new Vector<String>();
			
					int allTargetsSize = allTokenTargets.size();
					for (int i = 0; i < allTargetsSize; i++) {
						Object registeredTarget = allTokenTargets.get(i);
						logger.logLine(TAG, "Registered target: " + registeredTarget);
						if (registeredTarget instanceof NotificationListener) {
							listenerTargets.addElement((NotificationListener) registeredTarget);
						}
						else if (registeredTarget instanceof String) {
							storeTargets.addElement((String) registeredTarget);
						}
					}
			
					int listenerTargetsSize = listenerTargets.size();
					if (listenerTargetsSize > 0) {	
						for (int i = 0; i < listenerTargetsSize; i++) {
							NotificationListener notificationListener = listenerTargets.elementAt(i);
							doPostNotification(notificationName, token, notificationInfo, notificationListener, unregisterAfterPosting);
						}
					}
					else {
						logger.logLine(TAG, "No listeners registered to post notification");
					}
			
					int storeTargetsSize = storeTargets.size();
					if (storeTargetsSize > 0) {
						for (int i = 0; i < storeTargetsSize; i++) {
							String storeId = storeTargets.elementAt(i);
							doStoreNotification(storeId, notificationName, token, notificationInfo);
						}
					}
					else {
						logger.logLine(TAG, "No stores registered to store notification");
					}
				}
				else {
					logger.logLine(TAG, "No targets registered for token: " + token);
				}
			}
			else {
				logger.logLine(TAG, "No tokens registered for notification: " + notificationName);
			}
		}		
	}

	public void unregisterListener(String notificationName, String token, NotificationListener listener) {
		unregisterTarget(notificationName, token, listener);
	}
	
	/**
	 * Collects pairs first and changes the registry afterwards, to avoid mutating vectors while
	 * enumerating them. Only a storeId target marks the pair. When a listener is
	 * given, it is registered back in place of the store, but queued notifications are discarded,
	 * not replayed.
	 */
	public synchronized void unregisterStorage(String storeId, NotificationListener listener) {
		if (storeId != null) {
			// Parallel vectors: index i of both together forms one name and token pair to process.
			Vector<String> notificationsToUnregister = new Vector<String>();
			Vector<String> tokensToUnregister = new Vector<String>();
			Enumeration<String> notificationEnumeration = registry.keys();
			while (notificationEnumeration.hasMoreElements()) {
				String notificationName = notificationEnumeration.nextElement();
				Hashtable<String, Vector<Object>> notificationTokens = registry.get(notificationName);
				if (notificationTokens != null) {
					Enumeration<String> tokenEnumeration = notificationTokens.keys();
					while (tokenEnumeration.hasMoreElements()) {
						String token = tokenEnumeration.nextElement();
						Vector<Object> allTokenTargets = notificationTokens.get(token);
						if (allTokenTargets != null) {
							int targetCount = allTokenTargets.size();
							for (int i = 0; i < targetCount; i++) {
								Object registeredTarget = allTokenTargets.get(i);
								if (storeId.equals(registeredTarget)) {
									notificationsToUnregister.add(notificationName);
									tokensToUnregister.add(token);
								}
							}
						}								
					}
				}
			}
			int n = notificationsToUnregister.size();
			for (int i = 0; i < n; i++) {
				String notificationName = notificationsToUnregister.get(i);
				String token = tokensToUnregister.get(i);
				// The store id is removed before the listener is added back. registerListener
				// skips a listener already present in that pair.
				unregisterTarget(notificationName, token, storeId);
				if (listener != null) {
					registerListener(notificationName, token, listener);
				}
			}
			// Queued notifications are dropped here, so unregistering never replays them.
			store.remove(storeId);
		}		
	}

	/**
	 * Replay variant used by postStoredNotifications. When unregisterStore is set, it removes both
	 * the listener and the store id from the pair after delivering.
	 */
	private void doPostNotification(String notificationName, String token, Object notificationInfo, NotificationListener listener, String storeId, boolean unregisterStore) {
		logger.logLine(TAG, "Posting notification: " + notificationName + ", token: " + token + ", for listener: " + listener + ", from storeId: " + storeId);
		if (notificationName != null && token != null && listener != null) {
			listener.notificationPosted(notificationName, notificationInfo);
			if (unregisterStore) {
				unregisterTarget(notificationName, token, listener);
				unregisterTarget(notificationName, token, storeId);
			}
		}		
	}
	
	/**
	 * Both posting paths here ignore the returned String.
	 */
	public interface NotificationListener {
		public String notificationPosted(String name, Object notificationInfo);
	}
	
}
