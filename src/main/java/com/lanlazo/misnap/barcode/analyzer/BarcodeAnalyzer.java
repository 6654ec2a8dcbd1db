/*
 * Scans camera preview frames for barcodes through the BarcodeScanner library and turns the first
 * hit into a BarcodeAnalyzerResult. The constructor only stores the context, parameters and
 * orientations; init must run before analyze, and it configures the library, registers on the
 * EventBus and sets speed, result type and minimum lengths. analyze puts the frame into fields
 * that scanFrame reads, then buildResult decodes the bytes to text. Speed events and
 * updateOrientation change library settings while running, and deinit unregisters and cleans up
 * the library.
 */
package com.lanlazo.misnap.barcode.analyzer;

import android.content.Context;

import com.manateeworks.BarcodeScanner;
import com.lanlazo.misnap.barcode.R;
import com.lanlazo.misnap.barcode.events.BarcodeAnalyzerResult;
import com.lanlazo.misnap.barcode.events.SetBarcodeSpeedEvent;
import com.lanlazo.misnap.params.BarcodeParamMgr;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BarcodeAnalyzer
{
    protected Context mAppContext;
    protected BarcodeParamMgr mBarcodeParamMgr;

    /**
     * The frame fields are written by analyze just before scanFrame reads them; the caller's array
     * reference is stored, not copied.
     */
    protected byte[] mPreviewYuv;
    protected int mPreviewWidth;
    protected int mPreviewHeight;
    /**
     * Set only at the end of init and cleared by deinit; analyze refuses frames while it is false.
     */
    protected boolean mIsInitialized;
    /**
     * Rejects a frame that arrives while a previous analyze call has not yet returned.
     */
    protected boolean mIsAnalyzingFrame;
    protected int mDeviceOrientation;
    protected int mDocumentOrientation;

    public BarcodeAnalyzer(Context context, JSONObject params,
            int deviceOrientation, int documentOrientation)
    {
        // Holding the application context rather than the one passed in avoids keeping a
        // shorter-lived context alive.
        mAppContext = context.getApplicationContext();
        mBarcodeParamMgr = new BarcodeParamMgr(params);
        mDeviceOrientation = deviceOrientation;
        mDocumentOrientation = documentOrientation;
    }

    /**
     * Runs the barcode scanning framework.
     *
     * @return The <code>BarcodeScanner.MWResult</code> result, or <code>null</code> if nothing was found.
     */
    private BarcodeScanner.MWResult scanFrame()
    {
        // The YUV array goes in as is, read as a grayscale image of the stored width and height.
        byte[] result = BarcodeScanner.MWBscanGrayscaleImage(mPreviewYuv, mPreviewWidth,
                mPreviewHeight);
        // Result type 2 returns a list of results, result type 1 returns the raw bytes
        if (result != null && BarcodeScanner.MWBgetResultType() == 2)
        {
            BarcodeScanner.MWResults scanningResults = new BarcodeScanner.MWResults(result);
            if (scanningResults.count > 0)
            {
                // When several codes are found, only the first is used.
                return scanningResults.getResult(0);
            }
        }
        else if (result != null && BarcodeScanner.MWBgetResultType() == 1)
        {
            BarcodeScanner.MWResult scanningResult = new BarcodeScanner.MWResult();
            scanningResult.bytes = result;
            scanningResult.text = Arrays.toString(result);
            // The type comes from the library's last scan, since the raw bytes carry none.
            scanningResult.type = BarcodeScanner.MWBgetLastType();
            int length = result.length;
            return scanningResult;
        }

        return null;
    }

    private BarcodeAnalyzerResult buildResult(BarcodeScanner.MWResult result)
    {
        // A missing result and a negative type (below) both give code 1.
        if (result == null || result.bytes == null)
        {
            return new BarcodeAnalyzerResult(1);
        }
        String resultText = null;
        // Encodings are tried in order, and the first decoder that accepts every byte wins: bytes
        // C3 A9 decode as UTF-8 to "é", while a lone E9 is malformed UTF-8, so the loop moves on
        // and ISO-8859-1 gives "é".
        String[] encodings = new String[] { "UTF-8", "ISO-8859-1", "US-ASCII", "UTF-16"};
        for (String encoding : encodings)
        {
            try
            {
                resultText = Charset.forName(encoding).newDecoder()
                        .decode(ByteBuffer.wrap(result.bytes))
                        .toString();
                break;
            }
            catch (CharacterCodingException e)
            {
                e.printStackTrace();
            }
        }
        // If every decoder fails, the text falls back to result.text, which for result type 1 is the
        // Arrays.toString form such as "[65, 66]".
        if (resultText == null)
        {
            resultText = result.text;
        }

        // Any non-negative type gives the same success label.
        if (result.type >= 0)
        {
            return new BarcodeAnalyzerResult(
                    resultText, result.bytes, "SuccessPDF417");
        }
        return new BarcodeAnalyzerResult(1);
    }

    /**
     * Gets scan direction for the scanner
     *
     * @return direction code
     */
    private int getScanDirection() {
        // Direction 2 only when the document and device orientations differ (1 vs 2)
        if (mDocumentOrientation == 1 && mDeviceOrientation == 2
                || mDocumentOrientation == 2 && mDeviceOrientation == 1){
            return 2;
        }
        // Every other pairing gives 1: equal orientations, and values other than 1 and 2; for
        // example, document 2 with device 2 gives 1.
        return 1;
    }

    /**
     * Setup barcode scanner framework.
     */
    private void configureScanner()
    {
        // The registration key comes from a string resource; active codes and direction are set
        // after it.
        BarcodeScanner.MWBregisterSDK(mAppContext.getResources().getString(
                R.string.barcode_sdk_key), mAppContext);

        BarcodeScanner.MWBsetActiveCodes(mBarcodeParamMgr.getBarcodeTypes());

        BarcodeScanner.MWBsetDirection(getScanDirection());
    }

    /**
     * Analyze preview call with bytes and return the progress status.
     *
     * @param yuvData       The next preview frame convert to YUV bytes.
     * @param previewWidth  The width of analyzed frame.
     * @param previewHeight The height of analyzed frame.
     * @return The {@link BarcodeAnalyzerResult}
     */
    public BarcodeAnalyzerResult analyze(byte[] yuvData, int previewWidth, int previewHeight)
    {
        if (!mIsInitialized)
        {
            // Code 2 means init has not run yet or deinit has cleared the flag.
            return new BarcodeAnalyzerResult(2);
        }
        if (mIsAnalyzingFrame)
        {
            return new BarcodeAnalyzerResult(3);
        }

        // The busy flag is raised before the frame fields are replaced, so a rejected overlapping
        // call cannot overwrite them.
        mIsAnalyzingFrame = true;
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mPreviewYuv = yuvData;
        BarcodeScanner.MWResult result = scanFrame();
        BarcodeAnalyzerResult analyzerResult = buildResult(result);

        mIsAnalyzingFrame = false;
        return analyzerResult;
    }

    /**
     * De-init Framework
     */
    public void deinit()
    {
        // Pairs with the register call in init; after this, speed events no longer reach onEvent.
        EventBus.getDefault().unregister(this);
        BarcodeScanner.MWBcleanupLib();
        mIsInitialized = false;
    }

    /**
     * Init Framework
     *
     * @return <code>True</code> if initialized <code>False</code> otherwise.
     */
    public boolean init()
    {
        // Cleared first, so a frame that arrives while configuration runs gets code 2.
        mIsInitialized = false;

        // Configure scanning.
        configureScanner();


        //--------------------------------------
        // EVENT-BUS EVENTS
        //--------------------------------------
        EventBus.getDefault().register(this);


        //--------------------------------------
        // SCANNER API INITIALIZATION
        //--------------------------------------
        BarcodeScanner.MWBsetLevel(mBarcodeParamMgr.getBarcodeSpeed());
        // With result type 2, scanFrame takes the list branch.
        BarcodeScanner.MWBsetResultType(2);


        //--------------------------------------
        // SCANNER MIN LENGTHS
        //--------------------------------------
        BarcodeScanner.MWBsetMinLength(256, 5);
        BarcodeScanner.MWBsetMinLength(8192, 5);
        BarcodeScanner.MWBsetMinLength(8, 5);
        BarcodeScanner.MWBsetMinLength(1024, 5);
        BarcodeScanner.MWBsetMinLength(4096, 5);

        // init returns true on every path; no step's outcome is checked.
        mIsInitialized = true;
        return true;
    }

    /**
     * Delivered only between init and deinit, while this object is registered.
     */
    @Subscribe
    public void onEvent(SetBarcodeSpeedEvent event)
    {
        setScanningSpeed(event.speed);
    }

    public void setScanningSpeed(int speed)
    {
        // Replaces the level that init took from the parameters, for the frames that follow.
        BarcodeScanner.MWBsetLevel(speed);
    }

    public void updateOrientation(int deviceOrientation,
            int documentOrientation) {
        mDeviceOrientation = deviceOrientation;
        mDocumentOrientation = documentOrientation;
        // The direction is applied to the library at once, whether or not init has run.
        BarcodeScanner.MWBsetDirection(getScanDirection());
    }

}
