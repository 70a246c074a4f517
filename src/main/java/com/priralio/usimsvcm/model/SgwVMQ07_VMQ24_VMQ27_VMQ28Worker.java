/*
 * Holds one shared, lazily created instance whose getters expose header and body list fields, but
 * parseReceiveMessage reports success without reading the response. No code in this class assigns
 * those fields, so each getter returns null, and the request's header info is left unchanged.
 */
package com.priralio.usimsvcm.model;

import com.priralio.usimsvcm.model.downloader.ContentListRequest;

import java.util.ArrayList;

public class SgwVMQ07_VMQ24_VMQ27_VMQ28Worker extends AbstractContentListWorker {

  private static SgwVMQ07_VMQ24_VMQ27_VMQ28Worker singleton;

  public ArrayList getBodyInfo() {
    return bodyInfo;
  }

  public ArrayList getBodyVMQ24Info() {
    return bodyVMQ24Info;
  }

  public ArrayList getBodyVMQ27Info() {
    return bodyVMQ27Info;
  }

  public ArrayList getBodyVMQ28Info() {
    return bodyVMQ28Info;
  }

  public ArrayList getShowingAds() {
    return showingAds;
  }

  private ArrayList showingAds;
  private ArrayList bodyInfo;
  private ArrayList bodyVMQ24Info;
  private ArrayList bodyVMQ27Info;
  private ArrayList bodyVMQ28Info;

  private SgwVMQ07_VMQ24_VMQ27_VMQ28Worker(){};

  public static SgwVMQ07_VMQ24_VMQ27_VMQ28Worker getSingleton(){
    if(singleton==null) {
      singleton = new SgwVMQ07_VMQ24_VMQ27_VMQ28Worker();
    }
    return singleton;
  }

  @Override
  protected void applyParsedItems(ContentListRequest request) {

  }

  @Override
  protected boolean parseReceiveMessage(byte[] receivedMessage, String response, ContentListRequest request) {
    // Returns true for any arguments, including a null response, because neither argument is read.
    return true;
  }
}
