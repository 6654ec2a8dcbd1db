/*
 * Reads a response body and, when a JSONParser is supplied, turns it into an org.json JSONObject
 * or JSONArray and hands that to the parser. processContent routes by content type. Bodies
 * starting with "application/json" go through doProcessContent, which buffers the bytes via the
 * base class, decodes them with the given charset (UTF-8 when blank), converts XML-looking text to
 * JSON first, and then parses. Other types go to the parser's processUnsupportedContent.
 * Cancellation and error state set on this response are forwarded to the parser, so both report
 * the same outcome.
 */
package com.cybenor.blocks.xhclient.io.responses;

import com.cybenor.blocks.xhclient.io.errors.ParsingException;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONResponse implements handling a JSON response.
 * 
 * <p>
 * It will parse the JSON format.
 * </p> 
 * 
 */
public class JSONResponse extends HttpResponse
{
    /**
     * May be null; every call on it checks for null first, and without a parser doProcessContent
     * returns the raw bytes unparsed.
     */
    protected JSONParser responseParser;
    /**
     * Set to the JSONArray or JSONObject built in doProcessContent, before the parser sees it;
     * null until then.
     */
    private Object parsedData;

    /**
     * Set to true only after both JSON construction and processResponse finish without a
     * JSONException.
     */
    protected boolean hasParsedData = false;
    
    /**
     * Holds the charset last passed to doProcessContent or doProcessUnsupportedContent;
     * doProcessContent stores it trimmed and replaces null or blank with UTF-8, while the
     * unsupported path stores it as given.
     */
    protected String charset;
    
    /**
     * Initializes the response.
     * @param parser    JSONParser to parse the JSONResponse with
     */
    public JSONResponse(JSONParser parser) {
        this(null, parser);
    }

    /**
     * Initializes the response.
     * @param destfile    destination file (can be null)
     * @param parser    JSONParser to parse the JSONResponse with
     */
    public JSONResponse(String destfile, JSONParser parser) {
        super(destfile);
        this.hasParsedData = false;
        this.responseParser = parser;
    }

    /**
     * Returns null when text is null, empty or all whitespace; the loop stops at the first
     * non-whitespace character.
     */
    private Character getFirstNonWhitespaceCharacter(String text) {
        Character chr = null;
        if (text != null) {
            int length = text.length();
            for(int i = 0; i < length && chr == null; i++) {
              final char c = text.charAt(i);
              if (!Character.isWhitespace(c)) {
                chr = c;
              }
            }
        }
        return chr;
    }

    @Override
    public void clearError() {
        super.clearError();
        if (this.responseParser != null)
            this.responseParser.clearError();
    }

    protected byte[] doProcessContent(InputStream inputStream, String contentType, String charset) throws IOException
    {
      // Calls the base class's processContent directly, not this class's override, which would
      // dispatch straight back here.
      this.content = super.processContent(inputStream, contentType, charset);

      this.charset = charset;

      if (this.charset != null)
        this.charset = this.charset.trim();

      // Example: a charset of "  " trims to an empty string and becomes UTF-8, which the String
      // constructor below then uses.
      this.charset = this.charset == null || this.charset.length() == 0 ? "UTF-8" : this.charset;

      if ( this.responseParser != null )
      {
          String strContent = new String(this.content, this.charset);
          Character chrFirstNonwhitespace = getFirstNonWhitespaceCharacter(strContent);
          boolean isXmlContent = chrFirstNonwhitespace != null && chrFirstNonwhitespace.charValue() == '<';
          
          // XML content is converted to JSON before parsing
          if ( isXmlContent )
          {
              try
              {
                  // Removes a newline plus the indentation that follows it, after a '>' and before
                  // a '<', so pretty-printed layout between tags does not reach XmlToJson as text;
                  // a newline with no whitespace after it is left in place.
                  strContent = strContent.replaceAll(">\n\\s+", ">");
                  strContent = strContent.replaceAll("\n\\s+<", "<");

                  XmlToJson.Builder xmlResponseContent = new XmlToJson.Builder(strContent);
                  strContent = xmlResponseContent.build().toString();
              }
              catch (Exception e)
              {
                  // Any conversion failure, checked or not, is rethrown as ParsingException
                  // carrying only the original message.
                  throw new ParsingException(e.getMessage());
              }
          }

          // Tested against the original first character, so converted XML (which began with '<')
          // is always parsed as a JSONObject; an empty or all-whitespace body also takes the
          // JSONObject path, which org.json rejects with a JSONException.
          boolean isJsonArray = chrFirstNonwhitespace != null && 
                                chrFirstNonwhitespace.charValue() == '[';
          
          try
          {
              if ( isJsonArray )
                  this.parsedData = new JSONArray(strContent);
              else
                  this.parsedData = new JSONObject(strContent);

              // parsedData is assigned before this call, so it stays set even if the parser
              // throws.
              responseParser.processResponse(this.parsedData);
          }
          catch (JSONException e)
          {
              throw new ParsingException(e.getMessage());
          }
          
          this.hasParsedData = true;                
      }

      return content;
  }

    protected byte[] doProcessUnsupportedContent(InputStream inputStream, String contentType, String charset) throws IOException
    {
        this.charset = charset;
        final JSONParser parser = this.responseParser;
        if (parser != null)
        {
            // For a content type that is not supported, the parser decides how to read the stream,
            // and its returned bytes become this.content.
            this.content = parser.processUnsupportedContent(inputStream, contentType, charset);
            return this.content;
        }

        // Reached only when no parser is set.
        throw new IOException("unsupported content type: "+contentType);
    }
    
    public String getCharset()
    {
        return charset;
    }  
    
    /**
     * Returns the parser
     * @return the parser
     */
    public JSONParser getJSONParser()
    {
      return this.responseParser;
    }
    
    /**
     * Returns the parsed data
     * @return	the parsed data or null if not processed
     */
    public Object getParsedData()
    {
    	return this.parsedData;
    }
    
    /**
     * Checks if the response contains parsed data
     * @return
     * <li><b>true</b>	if the response contains parsed data
     * <li><b>false</b>	if not
     */
    public boolean hasParsedData()
    {
      return this.hasParsedData;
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
    public void setCancelled() {
        super.setCancelled();
        if (this.responseParser != null)
            this.responseParser.setCancelled();
    }

    @Override
    public void setError(Object err, String message) {
        super.setError(err,message);
        if (this.responseParser != null)
            this.responseParser.setError(err != null ? err.toString() : "Error", message);
    }

    @Override
    public boolean supportsContentType(String contentType)
    {
      return ((contentType != null) && (contentType.startsWith("application/json")));
    }
    
}
