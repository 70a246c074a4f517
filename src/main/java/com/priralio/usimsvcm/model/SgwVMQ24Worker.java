/*
 * Parses a response text with one network parser and exposes its header and body lists through one
 * shared, lazily created instance.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;
import com.priralio.usimsvcm.model.parser.network.SgwVMQ24Parser;

import java.util.ArrayList;

public class SgwVMQ24Worker extends AbstractContentListWorker {

  private static SgwVMQ24Worker singleton;

  public ArrayList getBodyInfo() {
    return bodyInfo;
  }

  public ArrayList getShowingAds() {
    return showingAds;
  }

  private ArrayList showingAds;
  private ArrayList bodyInfo;

  private SgwVMQ24Worker(){};

  public static SgwVMQ24Worker getSingleton(){
    if(singleton==null) {
      singleton = new SgwVMQ24Worker();
    }
    return singleton;
  }

  @Override
  protected void applyParsedItems(ContentListRequest request) {

  }

  @Override
  protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    // Even on a failed parse, both fields are replaced from the parser and the header list is
    // handed to the request. Only the returned flag tells the caller whether parsing worked.
    SgwVMQ24Parser parser = new SgwVMQ24Parser(response);
    boolean result = parser.parse();
    showingAds = parser.HeadInfo;
    request.setHeaderInfo(showingAds);
    bodyInfo = parser.BodyInfo;
    return  result;
  }
}
