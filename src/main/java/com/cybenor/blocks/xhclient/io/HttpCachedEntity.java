package com.cybenor.blocks.xhclient.io;

import com.cybenor.blocks.xhclient.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * This class pre-fetches the contents of an {@link InputStream} making it fully consumed immediately, and can be used
 * with caches for already loaded resources. It can be (de)serialized to a byte array to be stored and retrieved at a
 * later time.
 *
 */
public class HttpCachedEntity {

    /**
     * Target of deserialize(), which passes already read bytes; the public constructor also
     * funnels its stream here so validity is computed in one place.
     */
    @SuppressWarnings("unused")
    private HttpCachedEntity(String eTag, String eTagDigestAlgorithm, String contentType, byte[] content) {
        super();
        this.eTag = eTag;
        this.eTagDigestAlgorithm = eTagDigestAlgorithm;
        this.contentType = contentType;
        this.content = content;
        // Validity is fixed at construction; the fields never change afterwards, so it is never
        // recomputed.
        this.isValid = checkIntegrity();
    }

    /**
     * Build a new {@link HttpCachedEntity} object based on the specified {@link InputStream}. Constructor will
     * read and close the stream, and will check the etag value in order to validate with a expensive strong
     * validation. A strong eTag is a string '"' + hash + '"'. If it matches with the hash of the contents,
     * the entity will be marked as valid, or not valid otherwise.
     */
    public HttpCachedEntity(String eTag, String eTagDigestAlgorithm, String contentType, InputStream is) {
    	// A stream that fails to read yields null content, and the entity then reports itself as
    	// not valid.
    	this(eTag, eTagDigestAlgorithm, contentType, readContent(is));
    }

    /**
     * Calculate the digest of the contents of {@value #content}, encode and compare it with the {@value #eTag} value to
     * detect possible corruptions of the contents. If {@value #eTag} or the contents are null, this method return false.
     *
     * @return true if it is not possible to check the integrity of the contents (lack of digest algorithm), and true
     * if the contents are valid, false otherwise.
     */
    private boolean checkIntegrity()
    {
        // Check if entity is valid. This check is expensive, because requires to calculate the digest of contents.
        boolean valid = false;
        // A missing eTag or missing content always makes the entity invalid, even without an
        // algorithm.
        if ((eTag != null) && (content != null))
        {
            // With no algorithm the server tag cannot be checked, so the entity is accepted as
            // valid.
            if (eTagDigestAlgorithm == null) // Check not possible due to lack of algorithm
            {
                valid = true;
            }
            else
            {
                // An unknown algorithm name makes getDigest return null, leaving the expected tag
                // as two quote characters only, which a quoted hash never matches.
                byte[] digest = getDigest(content, eTagDigestAlgorithm);
                String digestHex = null;
                if (digest != null)
                    digestHex = Tools.toHexString(digest);
                // ETag should be always quoted
                StringBuilder sbETag = new StringBuilder();
                sbETag.append("\"");
                if (digestHex != null)
                    sbETag.append(digestHex.trim().toLowerCase(Locale.getDefault()));
                sbETag.append("\"");
                String newETag = sbETag.toString();
                // Check if ETag calculated matches with the ETag value from the server
                valid = (eTag.equalsIgnoreCase(newETag));
            }
        }
        return valid;
    }
    /**
     * Restore a {@link HttpCachedEntity} from a byte array.
     *
     * @param data Data previously serialized.
     * @return A new {@link HttpCachedEntity} object. If specified byte array is null, empty or invalid,
     * return null.
     */
    public static HttpCachedEntity deserialize(byte[] data)
    {
    	HttpCachedEntity result = null;
    	DataInputStream dis = null;
    	try
    	{
    		if (data != null)
    		{
    			ByteArrayInputStream bis = new ByteArrayInputStream(data);
    			dis = new DataInputStream(bis);
    			// An empty array holds no header, so it returns null instead of throwing on the
    			// first readInt.
    			if (dis.available() > 0)
    			{
    				// The int written before each string is its char count and only acts as a
    				// present flag here; zero means null, so an empty string comes back as null.
    				String eTag = (dis.readInt() > 0)?dis.readUTF():null;
        			String eTagDigestAlgorithm = (dis.readInt() > 0)?dis.readUTF():null;
        			String contentType = (dis.readInt() > 0)?dis.readUTF():null;
        			byte[] content = null;
        			int lenData = dis.readInt();
        			// Zero length content is restored as null, which getContent cannot wrap.
        			if (lenData > 0)
        			{
        				content = new byte[lenData];
        				// A single read may return fewer bytes than asked; a short array leaves
        				// the tail zeroed and the integrity check then fails.
        				dis.read(content);
        			}
        			// Goes through the constructor so a restored entity is checked again against
        			// its eTag.
        			result = new HttpCachedEntity(eTag, eTagDigestAlgorithm, contentType, content);
    			}
    		}
    	}
    	catch (Throwable t)
    	{
    		// Any failure, including a truncated array, yields null instead of a partial entity.
    		result = null;
    	}
    	finally
    	{
    		try
    		{
        		if (dis != null)
        			dis.close();
    		}
    		catch (Throwable t0)
    		{
    			// We make nothing about this exception
    		}
    	}
    	return result;
    }
    private static byte[] getDigest(byte[] content, String alg)
    {
    	byte[] result = null;
    	try
    	{
    		if ((content != null) && (alg != null))
    		{
    			// Throws for an unknown algorithm name; that is caught below and reported as null.
    			MessageDigest digest = MessageDigest.getInstance(alg);
    			digest.update(content);
    			result = digest.digest();
    		}
    	}
    	catch (Throwable t)
    	{
    		result = null;
    	}
    	return result;
    }
    private static byte[] readContent(InputStream is)
    {
    	byte[] result = null;
    	try
    	{
	        if (is != null)
	        {
	        	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	            int len;
	            byte[] buffer = new byte[1024];
	            // read returns -1 only at end of stream, so a zero count keeps looping.
	            while ((len = is.read(buffer)) >= 0) {
	                bos.write(buffer, 0, len);
	            }
	            try { bos.close(); } catch(Exception e) { /* We make nothing */ }
	        	result = bos.toByteArray();
	        }
    	}
    	catch (Throwable t)
    	{
    		// A read error discards what was buffered so far; the stream is still closed below.
    		result = null;
    	}
    	finally
    	{
			try
			{
				// The stream is closed on every path, so callers must not use it after
				// construction.
				if (is != null)
					is.close();
			}
			catch (Throwable t0)
			{
				// We make nothing about this exception
			}
    	}
    	return result;
    }

    /**
     * Hash used for verify entity HTTP 'strong' Etag field (if is present in the response).
     */
    private String eTag;
    /**
     * Used algorithm for calculate E-Tag hash
     */
    private String eTagDigestAlgorithm;
    /**
     * Stores the Content-Type field value (if is present)
     */
    private String contentType;
    /**
     * Cached content
     */
    private byte[] content;
    /**
     * Valid state
     */
    private boolean isValid;

    /**
     * @return the contentStream
     */
    public InputStream getContent()
    {
        // Each call returns a new independent stream over the same array; null content makes this
        // throw.
        return new ByteArrayInputStream(this.content);
    }
    /**
     * @return the contentType
     */
    public String getContentType()
    {
        return this.contentType;
    }
    /**
     * @return the eTag
     */
    public String getETag()
    {
        return this.eTag;
    }
    /**
     * @return the isEntityValid
     */
    public boolean isValid()
    {
        return this.isValid;
    }

    /**
     * Serialize this {@link HttpCachedEntity} object. If any error occurs, this method return null.
     * @return A array of bytes that contain serialized data relative to this object or null, if any
     * error had occurred
     */
    public byte[] serialize()
    {
    	byte[] result = null;
    	DataOutputStream dos = null;
    	try
    	{
	    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    	dos = new DataOutputStream(bos);
	    	int eTagLen = 0;
	    	if (eTag != null)
	    		eTagLen = eTag.length();
	    	// Field order and encoding here must match deserialize exactly: int flag, UTF string,
	    	// then int length and raw bytes for content.
	    	dos.writeInt(eTagLen);
	    	if (eTagLen > 0)
	    		dos.writeUTF(eTag);
	    	int eTagDigestAlgorithmLen = 0;
	    	if (eTagDigestAlgorithm != null)
	    		eTagDigestAlgorithmLen = eTagDigestAlgorithm.length();
	    	dos.writeInt(eTagDigestAlgorithmLen);
	    	if (eTagDigestAlgorithmLen > 0)
	    		dos.writeUTF(eTagDigestAlgorithm);
			int contentTypeLen = 0;
	    	if (contentType != null)
	    		contentTypeLen = contentType.length();
	    	dos.writeInt(contentTypeLen);
			if (contentTypeLen > 0)
	    		dos.writeUTF(contentType);
			int contentLen = 0;
	    	if (content != null)
	    		contentLen = content.length;
	    	dos.writeInt(contentLen);
			if (contentLen > 0)
	    		dos.write(content);
			// bos is read before dos is closed; DataOutputStream has no buffer of its own, so all
			// bytes are already in bos.
			result = bos.toByteArray();
    	}
    	catch (Throwable t)
    	{
    		result = null;
    	}
    	finally
    	{
    		try
    		{
        		if (dos != null)
        			dos.close();
    		}
    		catch (Throwable t0)
    		{
    			// We make nothing about this exception
    		}
    	}
    	return result;
    }

}
