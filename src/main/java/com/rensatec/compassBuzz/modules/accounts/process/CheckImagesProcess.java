/*
 * Fetches the front and back images of checks and their metadata for account transactions, and
 * keeps them in a two-level memory and file cache so later lookups can skip the network. A caller
 * asks through fetchCheckImages or refreshCheckImages. On a miss, these start an operation through
 * executeOperation, and notificationPosted routes the finished operation by its notification name
 * to onCheckDepositList or onTransactionCheckImages. Those handlers copy metadata into the
 * instance fields, may request the images of one check, write the result to the cache and call the
 * listener. Each cached record is twelve separate cache entries that share a key prefix and differ
 * by suffixes such as _front and _noOfChecks, so the two cache writers and the two loaders must
 * use the same suffixes.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.view.TwoLevelCache;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.operations.CheckImagesOperation2;
import com.rensatec.compassBuzz.modules.accounts.operations.CheckImagesOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Holds per-request state in instance fields, which the asynchronous handlers read after the
 * operation finishes, so one instance is built to follow one request chain at a time.
 */
public class CheckImagesProcess extends BaseProcess {

	/**
	 * 1024 * 1024 * 16 = 16,777,216 bytes, passed to the TwoLevelCache constructor as its
	 * file-level limit.
	 */
	private static final int SIZE_OF_FILE_CACHE = 1024 * 1024 * 16;  // 16mb cache size for file swap.
	/**
	 * 1024 * 1024 * 32 = 33,554,432 bytes, passed to the TwoLevelCache constructor as its
	 * memory-level limit.
	 */
	private static final int SIZE_OF_MEMORY_CACHE = 1024 * 1024 * 32; // 32mb cache size.
	/**
	 * Implemented by the screen that shows the images; notifyListener calls it after each cache
	 * write in the response handlers, and the implementation then reads the new data back from the
	 * cache.
	 */
	public interface CheckImagesListener {
		
		/**
		 * notified when an images was obtained from the API.
		 */
		 void notifyUpdate();
		 
	}
	/**
	 * May stay null, in which case results are still cached but nobody is told.
	 */
	private CheckImagesListener listener;
	/**
	 * The CheckImages last passed to requestTransactionImages or built by a handler;
	 * onTransactionCheckImages reads it through getCurrentImages to build the per-check key before
	 * replacing it.
	 */
	private CheckImages currentImages;
	/**
	 * This field and the seven below describe the check whose images are being fetched;
	 * requestTransactionImages and onCheckDepositList set them, and onTransactionCheckImages reads
	 * them back through the getters to build the result around the returned bitmaps.
	 */
	private String imageId;
	private String routingNumber;
	private String accountNumber;
	private Double amount;
	private String checkNumber;
	private String frontImageId;
	private String backImageId;
	private Boolean checkImageFlag;
	/**
	 * Checks still left from the last deposit-list response, or null until a response carries a
	 * list; whether it is null decides which cache key onTransactionCheckImages writes under.
	 */
	private ArrayList<CheckImages> checkImagesList = null;
	/**
	 * Holds the deposit-list operation most recently started by requestCheckDepositList.
	 */
	private CheckImagesOperation2 pendingOperation;
	/**
	 * Set by the first fetchCheckImages call, and nothing in this class sets it back to false, so
	 * it applies to the instance as a whole and not to a single transaction.
	 */
	private boolean transactionRequested = false;
	/**
	 * Raw list taken from a CheckImages and written to the cache whole, as the _noOfChecks entry.
	 */
	private ArrayList noOfChecks;

	/**
	 * Every put and get in this class goes through this single cache instance.
	 */
	private TwoLevelCache cache;
	
	public CheckImagesProcess() {
		super();
		// Appending the current time in milliseconds gives instances created at different moments
		// different tags.
		super.setTag("CheckImagesSBAProcess-" + System.currentTimeMillis());	
		// The cache is named CheckCache and uses the two limits declared above.
		cache = new TwoLevelCache(app, SIZE_OF_FILE_CACHE, "CheckCache", SIZE_OF_MEMORY_CACHE);
	}
	
	/**
	 * Handles the finished deposit-list operation. It either caches the bitmaps that came with it
	 * or picks one check from the returned list and requests that check's images.
	 */
	private void onCheckDepositList(CheckImagesOperation2 checkDepositListOperation) {
		CompassAccountTransaction  transactionSelected = checkDepositListOperation.getTransaction();
		CompassAccount account = checkDepositListOperation.getAccount();

		// A transaction whose image type is CHECK gets its bitmaps straight from this operation;
		// any other type gets a list of checks that are then fetched one at a time.
		if(("CHECK").equals(transactionSelected.getImageType())) {

			// On error only the unavailable-image message is shown; nothing is cached and the
			// listener is not called.
			if(checkDepositListOperation.hasError()) {
				alertHelper.showError(getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
			} else {
				if (transactionSelected != null) {
					String transactionKey = buildTransactionKey(transactionSelected);
					if(transactionKey != null) {
						// Caching happens only when both bitmaps are present; if either is null,
						// nothing is stored and the listener stays silent.
						Bitmap frontImage = checkDepositListOperation.getFrontImage();
						if(frontImage != null) {
							Bitmap backImage = checkDepositListOperation.getBackImage();
							if(backImage != null) {
								// cacheCheckImagesSafely recycles the front bitmap after
								// compressing it, so this operation's front bitmap must not be
								// drawn after this call.
								cacheCheckImagesSafely(transactionKey, new CheckImages(transactionSelected, frontImage, backImage));
								notifyListener();
							}
						}
					}
				}
			}
		} else {
			// Builds a new list, so the removals below change this copy and not the list the
			// operation returned.
			if (checkDepositListOperation.getCheckImages() != null) {
				checkImagesList = new ArrayList<CheckImages>(checkDepositListOperation.getCheckImages());
			}
			// When the response has no list, the list already stored in the field stays in place
			// and is the one worked on below.
			setCheckImagesList(checkImagesList);
			if(checkDepositListOperation.hasError()) {
				alertHelper.showError(getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
			} else {
				if (transactionSelected != null) {
					// With exactly one check, its images are requested whatever its flag says.
					// Removing it leaves an empty but non-null list; on success
					// onTransactionCheckImages then caches under the transaction key, and on error
					// its loop does nothing and no message appears.
					if (checkImagesList != null && checkImagesList.size() == 1) {
						for(CheckImages iter : checkImagesList) {
							setImageId(iter.getImageID());
							setRoutingNumber(iter.getRoutingNumber());
							setAccountNumber(iter.getAccountNumber());
							setAmount(iter.getAmount());
							setCheckNumber(iter.getCheckNumber());
							setFrontImageId(iter.getFrontImageID());
							setBackImageId(iter.getBackImageID());
							setCheckImageFlag(iter.getCheckImageFlag());
							requestTransactionImages(account,transactionSelected ,iter);
							// Removing during a for-each is safe here only because the break that
							// follows ends the iteration at once; without it the next step of the
							// loop would throw ConcurrentModificationException.
							checkImagesList.remove(iter);
							break;
						}
					}
					else if (checkImagesList != null) {
						// With several checks, the list is walked in order. The first check whose
						// flag is false has its images requested and is removed; each flagged
						// check met before it makes the whole remaining list be cached again. The
						// flags must be non-null, since the negation unboxes them.
						for(CheckImages iter : checkImagesList) {
							if(!iter.getCheckImageFlag()) {
								setImageId(iter.getImageID());
								setRoutingNumber(iter.getRoutingNumber());
								setAccountNumber(iter.getAccountNumber());
								setAmount(iter.getAmount());
								setCheckNumber(iter.getCheckNumber());
								setFrontImageId(iter.getFrontImageID());
								setBackImageId(iter.getBackImageID());
								setCheckImageFlag(iter.getCheckImageFlag());
								setNoOfChecks(iter.getNoOfChecks());
								requestTransactionImages(account,transactionSelected ,iter);
								checkImagesList.remove(iter);
								break;
							} else {
								setRoutingNumber(iter.getRoutingNumber());
								setAccountNumber(iter.getAccountNumber());
								setNoOfChecks(iter.getNoOfChecks());
								String transactionKey = buildTransactionKey(transactionSelected);
								if (checkImagesList != null) {
									// This three-argument form passes only the transaction, the
									// account number and the remaining list; loadCachedImages
									// recognises records of this shape when it reads them back.
									currentImages = new CheckImages(transactionSelected, getAccountNumber(), checkImagesList);
									cacheCheckImagesSafely(transactionKey, currentImages);
									notifyListener();
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Generate the key used to store a {@link CheckImages}.
	 *
	 * @return String key containing relevant check image information
	 */
	private static String buildImageKey(CheckImages checkImages) {
		// Used as the key prefix for a single check, and built by refreshCheckImages and
		// onTransactionCheckImages in the same way so that writes and lookups meet. Example: image
		// ID A1, routing 111, account 222 and check 9 give A1_111_222_9_ followed by the formatted
		// amount; a null String field appears as the text null.
		return checkImages.getImageID() + "_"
				+ checkImages.getRoutingNumber() + "_"
				+ checkImages.getAccountNumber() + "_"
				+ checkImages.getCheckNumber() + "_"
				+ CurrencyFormatter.formatUsd(checkImages.getAmount());
	}

	/**
	 * Generate the key used to store the {@link CheckImages} of a transaction on the {@link TwoLevelCache}.
	 *
	 * @return String key containing relevant transactional information
	 */
	private static String buildTransactionKey(CompassAccountTransaction transaction) {
		// The prefix for everything cached for one transaction. Example: block 12, batch 3,
		// sequence 7 and check 1001 start the key with 12_3_7_1001_, followed by the compact
		// posted date and the formatted amount. Two transactions that agree on all six values
		// share cache entries.
		return transaction.getBlockNumber() + "_"
				+ transaction.getBatchNumber() + "_"
				+ transaction.getSequenceNumber() + "_"
				+ transaction.getCheckNumber() + "_"
				+ FormatUtils.formatCompactDate(transaction.getPostedDate()) + "_"
				+ CurrencyFormatter.formatUsd(transaction.getAmount());
	}
	private void notifyListener() {
		// With no listener set, results are cached without any notice.
		if(listener != null) {
			listener.notifyUpdate();
		}
	}
	public void setBackImageId(String backImageId) {
		this.backImageId = backImageId;
	}

	public void setCheckImageFlag(Boolean checkImageFlag) {
		this.checkImageFlag = checkImageFlag;
	}

	/**
	 * Set current images
	 */
	public void setCurrentImages(CheckImages currentImages) {
		this.currentImages = currentImages;
	}

	/**
	 * Keeps the given list itself and not a copy, so onCheckDepositList may later remove items
	 * from the caller's list when a response has none of its own.
	 */
	public void setCheckImagesList(final ArrayList<CheckImages> checkImagesList) {
		this.checkImagesList = checkImagesList;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public void setListener(final CheckImagesListener listener) {
		this.listener = listener;
	}

	public void setFrontImageId(String frontImageId) {
		this.frontImageId = frontImageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setNoOfChecks(ArrayList noOfChecks) {
		this.noOfChecks = noOfChecks;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}
	
	/**
	 * Request a {@link CheckImagesOperation}.
	 * @param transaction The {@link com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction} for which to retrieve a {@link com.rensatec.compassBuzz.model.deposits.CheckImages}
	 */
	public void requestTransactionImages(CompassAccount account, final CompassAccountTransaction transaction, final CheckImages checkImages) {
		// The metadata is copied into the fields first because onTransactionCheckImages runs later
		// and rebuilds a CheckImages from these fields plus the returned bitmaps. currentImages is
		// set so that the per-check key can be built from this same check.
		setCurrentImages(checkImages);
		setImageId(checkImages.getImageID());
		setRoutingNumber(checkImages.getRoutingNumber());
		setAccountNumber(checkImages.getAccountNumber());
		setAmount(checkImages.getAmount());
		setCheckNumber(checkImages.getCheckNumber());
		setFrontImageId(checkImages.getFrontImageID());
		setBackImageId(checkImages.getBackImageID());
		setCheckImageFlag(checkImages.getCheckImageFlag());
		// The operation carries the transaction, the account and the check; its result comes back
		// through notificationPosted to onTransactionCheckImages.
		CheckImagesOperation checkImagesOperation = new CheckImagesOperation(app, transaction,account, checkImages);
		executeOperation(checkImagesOperation);
	}
	
	public void requestCheckDepositList(CompassAccount account,final CompassAccountTransaction transaction) {
		// The result comes back through notificationPosted to onCheckDepositList.
		pendingOperation = new CheckImagesOperation2(app, account,transaction);
		executeOperation(pendingOperation);
	}
	
	@Override
	protected void injectDependencies(AppComponent2 component) {
		// Hands this process to the component so that injected members are filled in.
		component.inject2(this);
	}

	/**
	 * Serializes the given check images and stores each part in the cache under the given key.
	 */
	protected void cacheCheckImages(String transactionKey, final CheckImages checkImages) {

		// Both bitmaps must be non-null: compress is called on them directly, and only IOException
		// is caught. Unlike cacheCheckImagesSafely, this method leaves the front bitmap
		// unrecycled.
		final Bitmap frontImageBitmap = checkImages.getFrontImage();
		final Bitmap backImageBitmap = checkImages.getBackImage();
		final CompassAccountTransaction associatedTransaction = checkImages.getAssociatedTransaction();
		final String imageID = checkImages.getImageID();
		final String routingNumber = checkImages.getRoutingNumber();
		final String accountNumber = checkImages.getAccountNumber();
		final Double amount = checkImages.getAmount();
		final String checkNumber = checkImages.getCheckNumber();
		final String frontImageID= checkImages.getFrontImageID();
		final String backImageID= checkImages.getBackImageID();
		final Boolean checkImageFlag = checkImages.getCheckImageFlag();
		final ArrayList noOfChecks = checkImages.getNoOfChecks();
		System.out.println("Arrayist items"+noOfChecks);
		byte[] bytes1 = null;
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// Stores the picture as JPEG at quality 90, which loadCachedImages decodes back with
			// BitmapFactory.
			frontImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			bytes1 = baos.toByteArray();
			baos.close();
		} catch (final IOException e) {
			// Store a null.
		} 
		byte[] bytes2 = null;
		try {
			final ByteArrayOutputStream baos2 = new ByteArrayOutputStream();

			backImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos2);
			bytes2 = baos2.toByteArray();
			baos2.close();
		} catch (final IOException e) {
			// Store a null.
		} 
		byte[] bytes3 = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = null;
		try {
			// Each value gets its own ObjectOutputStream, so each cache entry is a complete stream
			// with its own header; the loaders open one ObjectInputStream per entry to match.
			out = new ObjectOutputStream(bos);   
			out.writeObject(associatedTransaction);
			bytes3 = bos.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		// Every metadata field below follows the same steps; if serializing fails, its byte array
		// stays null and null is what reaches cache.put.
		byte[] bytes4 = null;
		ByteArrayOutputStream bos4 = new ByteArrayOutputStream();
		ObjectOutput out4 = null;
		try {
			out4 = new ObjectOutputStream(bos4);   
			out4.writeObject(imageID);
			bytes4 = bos4.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out4 != null) {
					out4.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos4.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes5 = null;
		ByteArrayOutputStream bos5 = new ByteArrayOutputStream();
		ObjectOutput out5 = null;
		try {
			out5 = new ObjectOutputStream(bos5);   
			out5.writeObject(routingNumber);
			bytes5 = bos5.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out5 != null) {
					out5.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos5.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes6 = null;
		ByteArrayOutputStream bos6 = new ByteArrayOutputStream();
		ObjectOutput out6 = null;
		try {
			out6 = new ObjectOutputStream(bos6);   
			out6.writeObject(accountNumber);
			bytes6 = bos6.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out6 != null) {
					out6.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos6.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}	
		byte[] bytes7 = null;
		ByteArrayOutputStream bos7 = new ByteArrayOutputStream();
		ObjectOutput out7 = null;
		try {
			out7 = new ObjectOutputStream(bos7);   
			out7.writeObject(amount);
			bytes7 = bos7.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out7 != null) {
					out7.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos7.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes8 = null;
		ByteArrayOutputStream bos8 = new ByteArrayOutputStream();
		ObjectOutput out8 = null;
		try {
			out8 = new ObjectOutputStream(bos8);   
			out8.writeObject(checkNumber);
			bytes8 = bos8.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out8 != null) {
					out8.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos8.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes9 = null;
		ByteArrayOutputStream bos9 = new ByteArrayOutputStream();
		ObjectOutput out9 = null;
		try {
			out9 = new ObjectOutputStream(bos9);   
			out9.writeObject(frontImageID);
			bytes9 = bos9.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out9 != null) {
					out9.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos9.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes10 = null;
		ByteArrayOutputStream bos10 = new ByteArrayOutputStream();
		ObjectOutput out10 = null;
		try {
			out10 = new ObjectOutputStream(bos10);   
			out10.writeObject(backImageID);
			bytes10 = bos10.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out10 != null) {
					out10.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos10.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}	
		byte[] bytes11 = null;
		ByteArrayOutputStream bos11 = new ByteArrayOutputStream();
		ObjectOutput out11 = null;
		try {
			out11 = new ObjectOutputStream(bos11);   
			out11.writeObject(checkImageFlag);
			bytes11 = bos11.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out11 != null) {
					out11.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos11.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes12 = null;
		ByteArrayOutputStream bos12 = new ByteArrayOutputStream();
		ObjectOutput out12 = null;
		try {
			out12 = new ObjectOutputStream(bos12);   
			out12.writeObject(noOfChecks);
			bytes12 = bos12.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out12 != null) {
					out12.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos12.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		// The suffixes here must match those read in loadCachedImages and loadCachedImagesByKey;
		// if any one is missing from the cache, the loaders return null for the whole record.
		cache.put(app, transactionKey + "_front", bytes1, true, true);
		cache.put(app, transactionKey + "_back", bytes2, true, true);
		cache.put(app, transactionKey + "_associated", bytes3, true, true);
		cache.put(app, transactionKey + "_ImageID", bytes4, true, true);
		cache.put(app, transactionKey + "_routingNumber", bytes5, true, true);
		cache.put(app, transactionKey + "_accountNumber", bytes6, true, true);
		cache.put(app, transactionKey + "_amount", bytes7, true, true);
		cache.put(app, transactionKey + "_checkNumber", bytes8, true, true);
		cache.put(app, transactionKey + "_frontImageID", bytes9, true, true);
		cache.put(app, transactionKey + "_backImageID", bytes10, true, true);
		cache.put(app, transactionKey + "_checkImageFlag", bytes11, true, true);
		cache.put(app, transactionKey + "_noOfChecks", bytes12, true, true);
		cache.put(app, transactionKey + "_noOfChecks", bytes12, true, true);

	}

	/**
	 * Serializes the given check images and stores each part in the cache under the given key.
	 * Missing bitmaps are stored as empty data.
	 */
	protected void cacheCheckImagesSafely(String transactionKey, final CheckImages checkImages) {

		final Bitmap frontImageBitmap = checkImages.getFrontImage();
		final Bitmap backImageBitmap = checkImages.getBackImage();
		final CompassAccountTransaction associatedTransaction = checkImages.getAssociatedTransaction();
		final String imageID = checkImages.getImageID();
		final String routingNumber = checkImages.getRoutingNumber();
		final String accountNumber = checkImages.getAccountNumber();
		final Double amount = checkImages.getAmount();
		final String checkNumber = checkImages.getCheckNumber();
		final String frontImageID= checkImages.getFrontImageID();
		final String backImageID= checkImages.getBackImageID();
		final Boolean checkImageFlag = checkImages.getCheckImageFlag();
		final ArrayList noOfChecks = checkImages.getNoOfChecks();
		byte[] bytes1 = null;
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// For a missing bitmap nothing is written to baos, so bytes1 is an empty array. On
			// load, BitmapFactory.decodeByteArray cannot decode zero bytes and returns null, so
			// the missing bitmap comes back as null.
			if (frontImageBitmap == null) {
				ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
				ObjectOutput out2 = null;
				out2 = new ObjectOutputStream(bos2);
				out2.writeObject(frontImageBitmap);
				bytes1 = baos.toByteArray();
				baos.close();

			} else {
			frontImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			// Recycling releases the bitmap's pixel memory once the JPEG bytes exist; the caller's
			// bitmap is unusable afterwards. The back bitmap below is not recycled.
			frontImageBitmap.recycle();
			bytes1 = baos.toByteArray();
			baos.close();
			}
		} catch (final IOException e) {
		}	
		byte[] bytes2 = null;
		try {
			final ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
			// A missing back bitmap is stored as an empty array in the same way as the front one.
			if (backImageBitmap == null) {
				ByteArrayOutputStream bos3 = new ByteArrayOutputStream();
				ObjectOutput out3 = null;
				out3 = new ObjectOutputStream(bos3);
				out3.writeObject(frontImageBitmap);
				bytes2 = baos2.toByteArray();
				baos2.close();

			} else {
			backImageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos2);
			bytes2 = baos2.toByteArray();
			baos2.close();
			}
		} catch (final IOException e) {
		} 
		byte[] bytes3 = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutput out = null;
		try {
			out = new ObjectOutputStream(bos);   
			out.writeObject(associatedTransaction);
			// The object stream buffers its output, so flushing before toByteArray makes sure the
			// array holds the whole serialized transaction.
			out.flush();
			bytes3 = bos.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes4 = null;
		ByteArrayOutputStream bos4 = new ByteArrayOutputStream();
		ObjectOutput out4 = null;
		try {
			out4 = new ObjectOutputStream(bos4);   
			out4.writeObject(imageID);
			bytes4 = bos4.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out4 != null) {
					out4.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos4.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes5 = null;
		ByteArrayOutputStream bos5 = new ByteArrayOutputStream();
		ObjectOutput out5 = null;
		try {
			out5 = new ObjectOutputStream(bos5);   
			out5.writeObject(routingNumber);
			bytes5 = bos5.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out5 != null) {
					out5.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos5.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes6 = null;
		ByteArrayOutputStream bos6 = new ByteArrayOutputStream();
		ObjectOutput out6 = null;
		try {
			out6 = new ObjectOutputStream(bos6);   
			out6.writeObject(accountNumber);
			bytes6 = bos6.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out6 != null) {
					out6.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos6.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}	
		byte[] bytes7 = null;
		ByteArrayOutputStream bos7 = new ByteArrayOutputStream();
		ObjectOutput out7 = null;
		try {
			out7 = new ObjectOutputStream(bos7);   
			out7.writeObject(amount);
			bytes7 = bos7.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out7 != null) {
					out7.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos7.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes8 = null;
		ByteArrayOutputStream bos8 = new ByteArrayOutputStream();
		ObjectOutput out8 = null;
		try {
			out8 = new ObjectOutputStream(bos8);   
			out8.writeObject(checkNumber);
			bytes8 = bos8.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out8 != null) {
					out8.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos8.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes9 = null;
		ByteArrayOutputStream bos9 = new ByteArrayOutputStream();
		ObjectOutput out9 = null;
		try {
			out9 = new ObjectOutputStream(bos9);   
			out9.writeObject(frontImageID);
			bytes9 = bos9.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out9 != null) {
					out9.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos9.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes10 = null;
		ByteArrayOutputStream bos10 = new ByteArrayOutputStream();
		ObjectOutput out10 = null;
		try {
			out10 = new ObjectOutputStream(bos10);   
			out10.writeObject(backImageID);
			bytes10 = bos10.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out10 != null) {
					out10.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos10.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}	
		byte[] bytes11 = null;
		ByteArrayOutputStream bos11 = new ByteArrayOutputStream();
		ObjectOutput out11 = null;
		try {
			out11 = new ObjectOutputStream(bos11);   
			out11.writeObject(checkImageFlag);
			bytes11 = bos11.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out11 != null) {
					out11.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos11.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		byte[] bytes12 = null;
		ByteArrayOutputStream bos12 = new ByteArrayOutputStream();
		ObjectOutput out12 = null;
		try {
			out12 = new ObjectOutputStream(bos12);   
			out12.writeObject(noOfChecks);
			bytes12 = bos12.toByteArray();
		} catch (final IOException e) {
		} finally {
			try {
				if (out12 != null) {
					out12.close();
				}
			} catch (final IOException ex) {
				// ignore close exception
			}
			try {
				bos12.close();
			} catch (final IOException ex) {
				// ignore close exception
			}
		}
		// Uses the same twelve suffixes as cacheCheckImages, so the records from both writers can
		// be read by the same loaders.
		cache.put(app, transactionKey + "_front", bytes1, true, true);
		cache.put(app, transactionKey + "_back", bytes2, true, true);
		cache.put(app, transactionKey + "_associated", bytes3, true, true);
		cache.put(app, transactionKey + "_ImageID", bytes4, true, true);
		cache.put(app, transactionKey + "_routingNumber", bytes5, true, true);
		cache.put(app, transactionKey + "_accountNumber", bytes6, true, true);
		cache.put(app, transactionKey + "_amount", bytes7, true, true);
		cache.put(app, transactionKey + "_checkNumber", bytes8, true, true);
		cache.put(app, transactionKey + "_frontImageID", bytes9, true, true);
		cache.put(app, transactionKey + "_backImageID", bytes10, true, true);
		cache.put(app, transactionKey + "_checkImageFlag", bytes11, true, true);
		cache.put(app, transactionKey + "_noOfChecks", bytes12, true, true);
	}

	/**
	 * This is the callback for the {@link CheckImagesOperation} request.
	 * Successful responses are cached.
	 * When the operation returns with an error, the pending check list is cached instead,
	 * or an error is shown when there is none.
	 */
	public void onTransactionCheckImages(CheckImagesOperation checkImagesOperation) {
		// Handles the finished per-check operation. On success it caches the returned bitmaps with
		// the metadata that requestTransactionImages stored; on error it falls back to caching the
		// list of remaining checks.
		CompassAccountTransaction  transactionSelected = checkImagesOperation.getTransaction();
		// On error with a non-null list, the whole list is cached under the transaction key once
		// per remaining check: two checks give two identical writes and two notifications, and an
		// empty list gives none and shows no message.
		if(checkImagesOperation.hasError()) {		
			if (checkImagesList != null) {
				for(CheckImages iter : checkImagesList) {
					setRoutingNumber(iter.getRoutingNumber());
					setAccountNumber(iter.getAccountNumber());
					setNoOfChecks(iter.getNoOfChecks());
					String transactionKey = buildTransactionKey(transactionSelected);
					if (checkImagesList != null) {
						currentImages = new CheckImages(transactionSelected, getAccountNumber(), checkImagesList);
						cacheCheckImagesSafely(transactionKey, currentImages);
						notifyListener();
					}
				}
			} else {
				alertHelper.showError(getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
			}		
		} else {
			// On success both bitmaps must be present, or nothing is cached and the listener is
			// not told.
			if (transactionSelected != null) {
				String transactionKey = buildTransactionKey(transactionSelected);
				if(transactionKey != null) {
					Bitmap frontImage = checkImagesOperation.getFrontImage();
					if (frontImage != null) {
						Bitmap backImage = checkImagesOperation.getBackImage();
						if (backImage != null) {	
						// A non-null list means the request came from the deposit-list path. The
						// record is stored under the transaction key with the remaining list
						// attached, so fetchCheckImages finds it.
						if(checkImagesList != null) {
							currentImages = new CheckImages(transactionSelected, getImageId(), getRoutingNumber(),getAccountNumber(),getAmount(),getCheckNumber(),getFrontImageId(),getBackImageId(),getCheckImageFlag(),frontImage, backImage, checkImagesList);
							System.out.println("Number of checks ArrayList" +checkImagesList);
							cacheCheckImagesSafely(transactionKey, currentImages);
						} else {
							System.out.println("Number of checks ArrayList" +getNoOfChecks());
							// The key is built from the previously requested images before they are replaced.
							cacheCheckImages(buildImageKey(getCurrentImages()), currentImages = new CheckImages(transactionSelected, getImageId(), getRoutingNumber(),getAccountNumber(),getAmount(),getCheckNumber(),getFrontImageId(),getBackImageId(),getCheckImageFlag(),frontImage, backImage, getNoOfChecks()));	
						}
						// Called after either cache write so the listener can read the fresh
						// record back.
						notifyListener();
					}
				}
				}
			}
		}
	} 

	/**
	 * Returns the cached {@link CheckImages} of the transaction, if any. The check deposit list
	 * is requested on the first call and whenever nothing is cached. This method does
	 * not parse any JSON.
	 */
	public CheckImages fetchCheckImages(CompassAccount account, final CompassAccountTransaction transactionSelected ) {

		// Returns whatever is cached right away, which may be null, while any new data arrives
		// later through the listener. Example: the first call on a hit returns the cached record
		// and still starts a request; a later call on a hit returns without one. Because the flag
		// applies to the whole instance, a second transaction is requested only on a miss.
		final String transactionKey = buildTransactionKey(transactionSelected);
		CheckImages cacheCheckImages = loadCachedImages(transactionKey);
		if(cacheCheckImages == null || (!transactionRequested) ) {
			requestCheckDepositList(account,transactionSelected);
			transactionRequested = true;
		}
		return cacheCheckImages;
	}

	/**
	 * Returns the cached {@link CheckImages} of the given check, requesting its images when nothing is cached.
	 * This method does not parse any JSON.
	 */
	public CheckImages refreshCheckImages(CompassAccount account, final CompassAccountTransaction associatedTransaction, CheckImages checkImages) {

		// Looks up a single check by its own key and not by its transaction. On a miss it starts
		// the image request and returns null; the result is written under the same key in
		// onTransactionCheckImages.
		final String cacheKey = buildImageKey(checkImages);
		CheckImages cachedImages = loadCachedImagesByKey(cacheKey);
		if(cachedImages == null) {
			requestTransactionImages(account, associatedTransaction, checkImages);
		}
		return cachedImages;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public Double getAmount() {
		return amount;
	}

	public String getBackImageId() {
		return backImageId;
	}

	/**
	 * Reads the check images stored under the given key, or null when any part is missing.
	 */
	public CheckImages loadCachedImages(String transactionKey) {

		// Reads all twelve parts under the transaction prefix; the record is built only when every
		// part is present, and otherwise null is returned.
		TwoLevelCache.CacheEntry cacheEntry = cache.get(app, transactionKey + "_front");
		TwoLevelCache.CacheEntry cacheEntry2 = cache.get(app, transactionKey + "_back");
		TwoLevelCache.CacheEntry cacheEntry3 = cache.get(app, transactionKey + "_associated");
		TwoLevelCache.CacheEntry cacheEntry4 = cache.get(app, transactionKey + "_ImageID");
		TwoLevelCache.CacheEntry cacheEntry5 = cache.get(app, transactionKey + "_routingNumber");
		TwoLevelCache.CacheEntry cacheEntry6 = cache.get(app, transactionKey + "_accountNumber");
		TwoLevelCache.CacheEntry cacheEntry7 = cache.get(app, transactionKey + "_amount");
		TwoLevelCache.CacheEntry cacheEntry8 = cache.get(app, transactionKey + "_checkNumber");
		TwoLevelCache.CacheEntry cacheEntry9 = cache.get(app, transactionKey + "_frontImageID");
		TwoLevelCache.CacheEntry cacheEntry10 = cache.get(app, transactionKey + "_backImageID");
		TwoLevelCache.CacheEntry cacheEntry11 = cache.get(app, transactionKey + "_checkImageFlag");
		TwoLevelCache.CacheEntry cacheEntry12 = cache.get(app, transactionKey + "_noOfChecks");

		CheckImages cachedCheckImages = null;
		if(cacheEntry != null && cacheEntry2 != null && cacheEntry3 != null &&
				cacheEntry4 != null && cacheEntry5 != null && cacheEntry6 != null &&
				cacheEntry7 != null && cacheEntry8 != null && cacheEntry9 != null &&
				cacheEntry10 != null && cacheEntry11 != null && cacheEntry12 != null){

			final byte[] bytes1 = cacheEntry.data;
			// Stored parts that are empty arrays decode to null here, which is how a missing
			// bitmap comes back.
			final Bitmap frontBitmap = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length);
			final byte[] bytes2 = cacheEntry2.data;
			final Bitmap backBitmap = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
			// These are the values a field keeps when its stream cannot be read; the record is
			// still built in that case, not dropped.
			Boolean checkImageFlag = false;
			Double amount = null;
			CompassAccountTransaction associatedTransaction = null;
			String imageId = null;
			String routingNumber = null;
			String accountNumber = null;
			String checkNumber= null;
			String frontImageId= null;
			String backImageId= null;
			ArrayList noOfChecks = null;

			ByteArrayInputStream bis = new ByteArrayInputStream(cacheEntry3.data);
			ByteArrayInputStream bis2 = new ByteArrayInputStream(cacheEntry4.data);
			ByteArrayInputStream bis3 = new ByteArrayInputStream(cacheEntry5.data);
			ByteArrayInputStream bis4 = new ByteArrayInputStream(cacheEntry6.data);
			ByteArrayInputStream bis5 = new ByteArrayInputStream(cacheEntry7.data);
			ByteArrayInputStream bis6 = new ByteArrayInputStream(cacheEntry8.data);
			ByteArrayInputStream bis7 = new ByteArrayInputStream(cacheEntry9.data);
			ByteArrayInputStream bis8 = new ByteArrayInputStream(cacheEntry10.data);
			ByteArrayInputStream bis9 = new ByteArrayInputStream(cacheEntry11.data);
			ByteArrayInputStream bis10 = new ByteArrayInputStream(cacheEntry12.data);

			ObjectInput in = null;
			ObjectInput ioi2 = null;
			ObjectInput ioi3 = null;
			ObjectInput ioi4 = null;
			ObjectInput ioi5 = null;
			ObjectInput ioi6 = null;
			ObjectInput ioi7 = null;
			ObjectInput ioi8 = null;
			ObjectInput ioi9 = null;
			ObjectInput ioi10 = null;

			// Reads happen in order within one try, so a failure leaves the fields before it
			// filled and every later one at its default. Example: if the amount stream fails, the
			// transaction, image ID, routing and account numbers are set, and the amount through
			// the list stay at their defaults with the flag false.
			try {
				in = new ObjectInputStream(bis);
				associatedTransaction = (CompassAccountTransaction) in.readObject(); 
				ioi2 = new ObjectInputStream(bis2);
				imageId = (String) ioi2.readObject();
				ioi3 = new ObjectInputStream(bis3);
				routingNumber = (String) ioi3.readObject();
				ioi4 = new ObjectInputStream(bis4);
				accountNumber = (String) ioi4.readObject();
				ioi5 = new ObjectInputStream(bis5);
				amount = (Double) ioi5.readObject();
				ioi6 = new ObjectInputStream(bis6);
				checkNumber = (String) ioi6.readObject();
				ioi7 = new ObjectInputStream(bis7);
				frontImageId = (String) ioi7.readObject();
				ioi8 = new ObjectInputStream(bis8);
				backImageId = (String) ioi8.readObject();
				ioi9 = new ObjectInputStream(bis9);
				checkImageFlag = (Boolean) ioi9.readObject();
				ioi10 = new ObjectInputStream(bis10);
				noOfChecks = (ArrayList) ioi10.readObject();

			} 
			catch (final IOException e) {
				// Do nothing.
			} 
			catch (final ClassNotFoundException e) {
				// Do nothing.
			} finally {
				// ByteArrayInputStream.close has no effect, so this block releases nothing; a
				// failing close in this group would skip the rest of the group.
				try {
					bis.close();
					bis2.close();
					bis3.close();
					bis4.close();
					bis5.close();
					bis6.close();
					bis7.close();
					bis8.close();
					bis9.close();
					bis10.close();
				} catch (IOException ex) {
					// ignore close exception
				}
				try {
					if (in != null) {
						in.close();
					}
					if (ioi2 != null) {
						ioi2.close();
					}
					if (ioi3 != null) {
						ioi3.close();
					}
					if (ioi4 != null) {
						ioi4.close();
					}
					if (ioi5 != null) {
						ioi5.close();
					}
					if (ioi6 != null) {
						ioi6.close();
					}
					if (ioi7 != null) {
						ioi7.close();
					}
					if (ioi8 != null) {
						ioi8.close();
					}
					if (ioi9 != null) {
						ioi9.close();
					}
					if (ioi10 != null) {
						ioi10.close();
					}
				} catch (IOException ex) {
					// ignore close exception
				}
			}
			// A record whose only non-null parts are the transaction, the account number and the
			// list is treated as a list-only entry and gets the same three-argument constructor
			// the handlers used. If reading the flag fails, it stays false and the record goes to
			// the full constructor.
			if (associatedTransaction != null && imageId == null && routingNumber == null && accountNumber != null && amount == null && checkNumber == null && frontImageId == null && backImageId == null && checkImageFlag == null && frontBitmap == null && backBitmap == null && noOfChecks != null) {
				cachedCheckImages = new CheckImages(associatedTransaction, accountNumber, noOfChecks);
			} else {
			// Any other record, including one that was only partly read, gets the full constructor
			// with whatever values were recovered.
			cachedCheckImages = new CheckImages(associatedTransaction, imageId, routingNumber, accountNumber, amount, checkNumber, frontImageId, backImageId, checkImageFlag, frontBitmap, backBitmap,noOfChecks);
			}
		}

		return cachedCheckImages;
	}

	public Boolean getCheckImageFlag() {
		return checkImageFlag;
	}

	/**
	 * Get the current {@link com.rensatec.compassBuzz.model.deposits.CheckImages}
	 * @return CheckImages
	 */
	public CheckImages getCurrentImages() {
		return currentImages;
	}

	/**
	 * Dispatches the results of finished operations to their handlers.
	 */
	@Override
	public String notificationPosted(String tag, Object data) {

		// The notification name returned by the superclass decides the handler, and the same name
		// is returned to the caller unchanged.
		String notification = super.notificationPosted(tag, data);

		// The handled operations are the parsers carried by the response, which is why they can be
		// cast to the operation types below; a name that matches neither string is passed through
		// without handling.
		JSONParser parser =
				JSONParserResponse.getJSONParser(data);

		if("CheckDepositListSBAOperation".equals(notification)){
			onCheckDepositList((CheckImagesOperation2) parser);
		}
		if("TransactionCheckImagesSBAOperation".equals(notification)){
			onTransactionCheckImages((CheckImagesOperation) parser);
		}
		return  notification;
	}

	/**
	 * Works like loadCachedImages under a per-check prefix from buildImageKey, but it has no
	 * list-only case: every complete record goes to the full constructor. It returns null when any
	 * part is missing.
	 */
	public CheckImages loadCachedImagesByKey(String cacheKey) {

		TwoLevelCache.CacheEntry cacheEntry = cache.get(app, cacheKey + "_front");
		TwoLevelCache.CacheEntry cacheEntry2 = cache.get(app, cacheKey + "_back");
		TwoLevelCache.CacheEntry cacheEntry3 = cache.get(app, cacheKey + "_associated");
		TwoLevelCache.CacheEntry cacheEntry4 = cache.get(app, cacheKey + "_ImageID");
		TwoLevelCache.CacheEntry cacheEntry5 = cache.get(app, cacheKey + "_routingNumber");
		TwoLevelCache.CacheEntry cacheEntry6 = cache.get(app, cacheKey + "_accountNumber");
		TwoLevelCache.CacheEntry cacheEntry7 = cache.get(app, cacheKey + "_amount");
		TwoLevelCache.CacheEntry cacheEntry8 = cache.get(app, cacheKey + "_checkNumber");
		TwoLevelCache.CacheEntry cacheEntry9 = cache.get(app, cacheKey + "_frontImageID");
		TwoLevelCache.CacheEntry cacheEntry10 = cache.get(app, cacheKey + "_backImageID");
		TwoLevelCache.CacheEntry cacheEntry11 = cache.get(app, cacheKey + "_checkImageFlag");
		TwoLevelCache.CacheEntry cacheEntry12 = cache.get(app, cacheKey + "_noOfChecks");

		CheckImages cachedCheckImages = null;
		if(cacheEntry != null && cacheEntry2 != null && cacheEntry3 != null &&
				cacheEntry4 != null && cacheEntry5 != null && cacheEntry6 != null &&
				cacheEntry7 != null && cacheEntry8 != null && cacheEntry9 != null &&
				cacheEntry10 != null && cacheEntry11 != null && cacheEntry12 != null){

			final byte[] bytes1 = cacheEntry.data;
			final Bitmap frontBitmap = BitmapFactory.decodeByteArray(bytes1, 0, bytes1.length);
			final byte[] bytes2 = cacheEntry2.data;
			final Bitmap backBitmap = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
			Double amount = null;
			Boolean checkImageFlag =false;
			CompassAccountTransaction associatedTransaction = null;
			String imageId = null;
			String routingNumber = null;
			String accountNumber = null;
			String checkNumber= null;
			String frontImageId= null;
			String backImageId= null;
			ArrayList noOfChecks = null;

			ByteArrayInputStream bis = new ByteArrayInputStream(cacheEntry3.data);
			ByteArrayInputStream bis2 = new ByteArrayInputStream(cacheEntry4.data);
			ByteArrayInputStream bis3 = new ByteArrayInputStream(cacheEntry5.data);
			ByteArrayInputStream bis4 = new ByteArrayInputStream(cacheEntry6.data);
			ByteArrayInputStream bis5 = new ByteArrayInputStream(cacheEntry7.data);
			ByteArrayInputStream bis6 = new ByteArrayInputStream(cacheEntry8.data);
			ByteArrayInputStream bis7 = new ByteArrayInputStream(cacheEntry9.data);
			ByteArrayInputStream bis8 = new ByteArrayInputStream(cacheEntry10.data);
			ByteArrayInputStream bis9 = new ByteArrayInputStream(cacheEntry11.data);
			ByteArrayInputStream bis10 = new ByteArrayInputStream(cacheEntry12.data);

			ObjectInput in = null;
			ObjectInput ioi2 = null;
			ObjectInput ioi3 = null;
			ObjectInput ioi4 = null;
			ObjectInput ioi5 = null;
			ObjectInput ioi6 = null;
			ObjectInput ioi7 = null;
			ObjectInput ioi8 = null;
			ObjectInput ioi9 = null;
			ObjectInput ioi10 = null;

			try {
				in = new ObjectInputStream(bis);
				associatedTransaction = (CompassAccountTransaction) in.readObject(); 
				ioi2 = new ObjectInputStream(bis2);
				imageId = (String) ioi2.readObject(); 
				ioi3 = new ObjectInputStream(bis3);
				routingNumber = (String) ioi3.readObject(); 
				ioi4 = new ObjectInputStream(bis4);
				accountNumber = (String) ioi4.readObject(); 
				ioi5 = new ObjectInputStream(bis5);
				amount = (Double) ioi5.readObject();
				ioi6 = new ObjectInputStream(bis6);
				checkNumber = (String) ioi6.readObject(); 
				ioi7 = new ObjectInputStream(bis7);
				frontImageId = (String) ioi7.readObject(); 
				ioi8 = new ObjectInputStream(bis8);
				backImageId = (String) ioi8.readObject(); 
				ioi9 = new ObjectInputStream(bis9);
				checkImageFlag = (Boolean) ioi9.readObject(); 
				ioi10 = new ObjectInputStream(bis10);
				noOfChecks = (ArrayList) ioi10.readObject();

			} 
			catch (final IOException e) {
				// Do nothing.
			} 
			catch (final ClassNotFoundException e) {
				// Do nothing.
			} finally {
				try {
					bis.close();
					bis2.close();
					bis3.close();
					bis4.close();
					bis5.close();
					bis6.close();
					bis7.close();
					bis8.close();
					bis9.close();
					bis10.close();
				} catch (IOException ex) {
					// ignore close exception
				}
				try {
					if (in != null) {
						in.close();
					}
					if (ioi2 != null) {
						ioi2.close();
					}
					if (ioi3 != null) {
						ioi3.close();
					}
					if (ioi4 != null) {
						ioi4.close();
					}
					if (ioi5 != null) {
						ioi5.close();
					}
					if (ioi6 != null) {
						ioi6.close();
					}
					if (ioi7 != null) {
						ioi7.close();
					}
					if (ioi8 != null) {
						ioi8.close();
					}
					if (ioi9 != null) {
						ioi9.close();
					}
					if (ioi10 != null) {
						ioi10.close();
					}
				} catch (IOException ex) {
					// ignore close exception
				}
			}
			// The record is built even when reading failed partway, with defaults in the fields
			// that came after the failure.
			cachedCheckImages = new CheckImages(associatedTransaction, imageId, routingNumber, accountNumber, amount, checkNumber, frontImageId, backImageId, checkImageFlag, frontBitmap, backBitmap,noOfChecks);

		}
		return cachedCheckImages;
	}
	public String getCheckNumber() {
		return checkNumber;
	}

	public String getFrontImageId() {
		return frontImageId;
	}

	public String getImageId() {
		return imageId;
	}

	/**
	 * A raw list with no element type, passed straight through to the CheckImages constructors and
	 * the cache.
	 */
	public ArrayList getNoOfChecks() {
		return noOfChecks;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
