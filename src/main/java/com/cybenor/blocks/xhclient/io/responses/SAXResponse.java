/*
 * Buffers an XML response body and, when a SAX DefaultHandler is supplied, runs it over the body
 * so the handler collects the results. processContent accepts content types beginning with
 * "application/xml" or "text/xml"; anything else ends in an IOException. One XMLReader is shared
 * by all instances and created lazily with external entity resolution turned off. Each use of the
 * reader holds the class lock, so setting the handler and parsing happen together. The decoding
 * charset comes from the caller, else from the XML declaration, else is left to the parser's own
 * detection.
 */
package com.cybenor.blocks.xhclient.io.responses;

import com.cybenor.blocks.xhclient.io.errors.ParsingException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAXResponse implements handling a XML response.
 * 
 * <p>
 * It uses the Java SAX parser.
 */
public class SAXResponse extends HttpResponse
{
    /**
     * May be null, in which case doProcessContent only buffers the bytes. getParsedData returns
     * this same handler, since the results live in it.
     */
    protected DefaultHandler responseParser;
    /**
     * First set from the Content-Type header by the static getCharset, then replaced by the
     * charset actually used to decode, when one is found.
     */
    protected String charset;
    
    /**
     * Shared by all instances and threads, and only read or assigned while holding the
     * SAXResponse.class lock. If the factory fails it stays null, and creation is tried again on
     * the next parse.
     */
    private static XMLReader xmlReader;
    
    /**
     * Becomes true only when a parse runs to completion; it stays false when no handler is set or
     * no reader could be created.
     */
    protected boolean hasParsedData = false;
 
    /**
     * Initializes the response.
     * @param handler		        handler to parse the response with
     */
    public SAXResponse(DefaultHandler handler)
    {
      this(null, handler);
    }

    /**
     * Initializes the response.
     * @param destinationFile		destination file (can be null)
     * @param handler		  	    handler to parse the response with
     */
    public SAXResponse(String destinationFile, DefaultHandler handler)
    {
      super(destinationFile);
      this.hasParsedData = false;
      this.responseParser = handler;
    }

    /**
     * The class lock is reentrant, so parseContent can call this while already holding it.
     */
    private void ensureXmlReader()
    {
        synchronized( SAXResponse.class )
        {
            if ( xmlReader == null )
            {
                try {
                     xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
                     // external entities are not resolved
                     xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                     xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch(Throwable e) {
                    e.getLocalizedMessage();
                }
            }
        }
    }

    protected byte[] doProcessContent(InputStream inputStream, String contentType, String charset) throws IOException
    {
        // Buffers the whole body through the base class first, so parsing later reads from the
        // in-memory copy.
        this.content = super.processContent(inputStream, contentType, charset);
        // getCharset reads only contentType, so this records the header's charset, or null.
        this.charset = getCharset(contentType, charset);
          
        if ( responseParser != null )
        {
          final ByteArrayInputStream bais = new ByteArrayInputStream(content);
          
          // The charset parameter is tried first, trimmed; when it is null or blank, the encoding
          // attribute of an XML declaration is used instead.
          if (charset != null)
            charset = charset.trim();
          if ( (charset == null) || (charset.length() == 0) )
            charset = getCharsetFromXMLContent(this.content);
        
          if ( charset != null )
            charset = charset.trim();
          
          // With a known charset the bytes are decoded through a Reader; an unknown charset name
          // makes InputStreamReader throw UnsupportedEncodingException, an IOException that leaves
          // this method.
          if ( (charset != null) && (charset.length() > 0) )
          {
            Reader r = null;
            this.charset = charset;
            
            try
            {
              r = new InputStreamReader(bais, charset);
              try
              {
                this.parseContent(r);
              }
              catch (SAXException e)
              {
                // SAX errors are reported as ParsingException carrying only the message.
                throw new ParsingException(e.getMessage());
              }
            }
            finally
            {                  
              // Close failures are swallowed so they cannot replace the parse result or an
              // exception already thrown.
              try
              {
                bais.close();
              }
              catch (IOException e) { } // ignore
              try
              {
                if (r != null)
                  r.close();
              }
              catch (IOException e) { } // ignore
            }
          }
          else
          {
            // No charset was found, so the raw bytes go to the parser, which works out the
            // encoding itself.
            try
            {
              try
              {
                this.parseContent(bais);
              }
              catch (SAXException e)
              {
                throw new ParsingException(e.getMessage());
              }
            }
            finally
            {
              try
              {
                bais.close();
              }
              catch (IOException e) { } // ignore
            }
          }          
      }

       return this.content;
    }

    protected byte[] doProcessUnsupportedContent(InputStream inputStream, String contentType, String charset) throws IOException
    {
      // There is no fallback handler here, so any content type that is not supported fails.
      throw new IOException("unsupported content type: "+contentType);
    }
  
    public String getCharset()
    {
      return this.charset;
    }  
    
    /**
     * Read the encoding from the XML content
     * @param content   XML content
     * @return  the encoding found in the XML content or null, if not found
     */
    protected String getCharsetFromXMLContent(byte[] content)
    {
      String charset = null;
      String xmlContent;
      
      if (content != null)
      {
        try
        {
          // Decodes as UTF-8 and lowercases, so the returned name is always lowercase and matching
          // is case-insensitive; the content must begin with "<?xml" exactly, with no leading
          // whitespace or byte-order mark.
          xmlContent = new String(content, "UTF-8");
          xmlContent = xmlContent.toLowerCase(Locale.ROOT);
          if (xmlContent.startsWith("<?xml"))
          {
            // posEnd is -1 when there is no "?>", which makes the range checks below fail and the
            // result null.
            int posEnd = xmlContent.indexOf("?>");

            int pos = xmlContent.indexOf("encoding");
            // "encoding" must lie inside the declaration, before "?>".
            if ((pos > 0) && (pos < posEnd))
            {
              int posQuot = xmlContent.indexOf('\'', pos);
              int posDoubleQuot = xmlContent.indexOf('"', pos);

              int posQuotBegin;
              String strQuot;

              // Picks the nearer of the first single quote and the first double quote after
              // "encoding". When only one kind exists, that kind is used; when neither exists,
              // posQuotBegin becomes -1, which the next check rejects.
              if ((posQuot < 0) || (posDoubleQuot < 0))
              {
                if (posQuot < 0)
                {
                  posQuotBegin = posDoubleQuot < 0 ? posQuot : posDoubleQuot;
                  strQuot = "\"";
                }
                else
                {
                  posQuotBegin = posQuot;
                  strQuot = "'";
                }
              }
              else if (posQuot < posDoubleQuot)
              {
                posQuotBegin = posQuot;
                strQuot = "'";
              }
              else
              {
                posQuotBegin = posDoubleQuot;
                strQuot = "\"";
              }

              // Example: for <?xml version="1.0" encoding='UTF-8'?> the single quote after
              // "encoding" comes before any later double quote. The closing quote is found before
              // "?>", and "utf-8" is returned.
              if ((posQuotBegin > pos) && (posQuotBegin < posEnd))
              {
                int posQuotEnd = xmlContent.indexOf(strQuot, posQuotBegin + 1);
                // An empty value such as encoding="" is rejected by requiring at least one
                // character between the quotes.
                if ((posQuotEnd > (posQuotBegin + 1)) && (posQuotEnd < posEnd))
                  charset = xmlContent.substring(posQuotBegin + 1, posQuotEnd);
              }
            }
          }
        }
        catch (UnsupportedEncodingException e) { } // ignore    
      }
      
      return charset;
    }
  
    /**
     * Returns the parser
     * @return the parser
     */
    public DefaultHandler getParsedData()
    {
      return this.responseParser;
    }
    
    /**
     * Checks if the response contains parsed data
     * @return
     * <li><b>true</b> if the response contains parsed data
     * <li><b>false</b> if not
     */
    public boolean hasParsedData()
    {
      return this.hasParsedData;
    }
    
    /**
     * Holding the class lock across setContentHandler and parse keeps another thread from swapping
     * the shared reader's handler mid-parse, so concurrent responses parse one at a time. When no
     * reader exists, the body is skipped without error.
     */
    protected void parseContent(InputStream inputString) throws IOException, SAXException
    {
        synchronized( SAXResponse.class )
        {
            ensureXmlReader();
            if (xmlReader != null) {
                InputSource inputSource = new InputSource( inputString );
                xmlReader.setContentHandler( responseParser );
                xmlReader.parse( inputSource );
                hasParsedData = true;
            }
        }
    }

    /**
     * Same as the stream overload, but the Reader supplies already-decoded characters, so an
     * encoding declared inside the XML is not used for decoding.
     */
    protected void parseContent(Reader inputString) throws IOException, SAXException
    {
        synchronized( SAXResponse.class )
        {
            ensureXmlReader();
            if (xmlReader != null) {
                InputSource inputSource = new InputSource( inputString );
                xmlReader.setContentHandler( responseParser );
                xmlReader.parse( inputSource );
                hasParsedData = true;
            }
        }
    }

    @Override
    public byte[] processContent(InputStream inputStream, String contentType, String charset) throws IOException
    {
      if (this.supportsContentType(contentType))
        return this.doProcessContent(inputStream, contentType, charset);
      else
        return this.doProcessUnsupportedContent(inputStream, contentType, charset);
    }
    
    @Override
    public boolean supportsContentType(String contentType)
    {
      return ((contentType != null) && 
              ((contentType.startsWith("application/xml")) || 
               (contentType.startsWith("text/xml"))));
    }
    
    /**
     * Returns the trimmed text after the first '=' that follows the first ';' in contentType, or
     * null; only contentType is read. Example: "text/xml; charset=ISO-8859-1" gives "ISO-8859-1",
     * and "text/xml" gives null.
     */
    public static String getCharset(String contentType, String charset)
    {
      String charset1 = null;
      int posComma;
      int posEquals;

      // read charset
      if (contentType != null)
      {
        posComma = contentType.indexOf(";");
        if (posComma >= 0)
        {
          posEquals = contentType.indexOf("=", posComma);
          if (posEquals >= 0)
          {
            charset1 = contentType.substring(posEquals + 1).trim();
          }
        }
      }

      return charset1;
    }
   
}
