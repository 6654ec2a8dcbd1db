package com.cybenor.blocks.xhclient.io.responses;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.XmlHttpClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * A response which manages multiple output types.
 */
public class MultiResponse extends HttpResponse
{
  protected HttpResponse[] responses;
  protected HttpResponse response;

  /**
   * Initializes the multi-response
   * @param destfile		destination file (can be null)
   * @param responses    the responses to choose from
   */
  public MultiResponse(String destfile, HttpResponse[] responses)
  {
    super(destfile);
    this.responses = responses;
    // Until content arrives, the current response is the first non-null entry, so the tracing and
    // finish callbacks have a target before the server replies.
    this.response = this.getDefaultResponse();
  }
  
  @Override
  public void clearError() {
      super.clearError();
      if (this.responses != null) {
          for(HttpResponse resp : this.responses) {
              if (resp != null)
                  resp.clearError();
          }
      }
  }

  /**
   * Returns the default response
   * @return the default response
   */
  protected HttpResponse getDefaultResponse()
  {
    // Returns null when the array is null, empty or holds only nulls.
    HttpResponse response = null;
    int nResponses = 0;
    
    if (this.responses != null)
    {
      nResponses = this.responses.length;
      for(int i = 0; i < nResponses && response == null; i++)
        if (this.responses[i] != null) response = this.responses[i];
    }
    
    return response;
  }
  
  /**
   * Returns the response to process the content.
   * 
   * The response is determined after the server
   * has replied from the contentType of the returned message.
   * 
   * @return response
   */
  public HttpResponse getResponse()
  {
    return this.response;
  }
  
  @Override
  public byte[] processContent(InputStream inputStream, String contentType, String contentTransferEncoding) throws IOException
  {
    // the response is chosen by the content-type returned by the server
    
    byte[] bb = null;
    // The choice is replaced on every call. If no entry supports the type, response becomes null,
    // the content is not read, and null is returned.
    this.response = this.responseSupportingContentType(contentType);
    
    if (this.response != null)
      bb = this.response.processContent(inputStream, contentType, contentTransferEncoding);

    return bb;
  }

  @Override
  public void processFinishedOperation(XmlHttpClient.OperationInformation information, boolean cancelled)
  {
    super.processFinishedOperation(information, cancelled);
    if (this.response != null)
      this.response.processFinishedOperation(information, cancelled);
  }
  
  /**
   * Returns the response capable of processing the content-type <code>contentType</code>.
   * 
   * @param contentType		content-type, for which a capable response is searched
   * @return	response capable of processing <code>contentType</code> or <code>null</code>, if none available.
   */
  protected HttpResponse responseSupportingContentType(String contentType)
  {
    HttpResponse response = null;
    int nResponses = 0; 
    
    if (this.responses != null)
    {
      nResponses = this.responses.length;
      // The first match in array order wins, so earlier entries take precedence when several
      // support the same content type.
      for(int i = 0; i < nResponses && response == null; i++)
        if (this.responses[i] != null && this.responses[i].supportsContentType(contentType))
          response = this.responses[i];
    }
    
    return response;
  }
  
  @Override
  public void setError(Object err, String message)
  {
    super.setError(err, message);
    // Errors are sent to every non-null entry, not only the current one, because the choice may
    // change or may not have been made yet.
    if (this.responses != null)
    {
      for(HttpResponse resp : this.responses)
        if (resp != null) resp.setError(err, message);
    }
  }

  @Override
  public boolean supportsContentType(String contentType)
  {
    return (this.responseSupportingContentType(contentType) != null);
  }

  @Override
  public void traceProcessedResponse(LoggingSupport loggingSupport)
  {
    // The field is copied to a local so the null check and the call use the same reference.
    final HttpResponse response = this.response;

    if (response != null)
      response.traceProcessedResponse(loggingSupport);
  }

  @Override
  public void traceReceivedResponse(LoggingSupport loggingSupport, boolean logLevelIsDebug)
  {
    final HttpResponse response = this.response;

    if (response != null)
      response.traceReceivedResponse(loggingSupport, logLevelIsDebug);
  }
  
}
