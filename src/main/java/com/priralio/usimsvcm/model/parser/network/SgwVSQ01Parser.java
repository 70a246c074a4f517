/*
 * Parses a search response into expandable category groups drawn from SearchMemberList,
 * SearchCouponList, SearchStoreCouponList and SearchUsePlaceList. parse() walks the NfcSgw array
 * and stores each VSQ01 header in HeadInfo. For a header with Code "200", it reads Body.SearchType
 * to pick which lists to read. Each non-empty list becomes one ExpandableDataEntry, whose group
 * entry carries the category letter and TotalCount and whose children are built from Contents.
 * These are appended to CategoryInfo in the order M, C, G, U.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.ExpandableDataEntry;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.model.entry.SgwVSQ01Entry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 멤버십/쿠폰/상품교환권/사용처 목록 조회 (검색)
 */
public class SgwVSQ01Parser {

    /**
     * Results for the caller after parse(). HeadInfo gets the header entries and CategoryInfo gets
     * one ExpandableDataEntry per non-empty list; there is no separate body list. Both are cleared
     * at the start of every parse(), so results never carry over between calls.
     */
    public ArrayList HeadInfo = new ArrayList<Object>();
    public ArrayList CategoryInfo = new ArrayList<Object>();

    private String jsonText = "";
    private JSONObject rootObject;
    private SgwEntryBase headEntry;
    /**
     * Scratch references used while building one group or child entry. Each is reset to null after
     * it is handed to the ExpandableDataEntry.
     */
    private SgwVSQ01Entry categoryGroupEntry;
    private SgwVSQ01Entry categoryChildEntry;

    /**
     * Only stores the text; parse() does all the work and can be called again on the same text.
     */
    public SgwVSQ01Parser(String json) {
        this.jsonText = json;
    }

    public boolean parse() {
        HeadInfo.clear();
        CategoryInfo.clear();

        try {
            rootObject = new JSONObject(this.jsonText);
            JSONArray nfcsgw = rootObject.getJSONArray("NfcSgw");

            for (int i = 0; i < nfcsgw.length(); i++) {
                JSONObject jobj = nfcsgw.getJSONObject(i);
                JSONObject jobjHead = jobj.getJSONObject("Header");
                // Elements with another ActionId are skipped entirely and leave nothing in
                // HeadInfo.
                if (jobjHead.getString("ActionId").equals("VSQ01")) {
                    headEntry = new SgwVSQ01Entry();
                    headEntry.setValue("ActionId", jobjHead.getString("ActionId"));
                    headEntry.setValue("Code", jobjHead.getString("Code"));
                    headEntry.setValue("Message", jobjHead.getString("Message"));
                    headEntry.setValue("PopupYn", jobjHead.getString("PopupYn"));
                    headEntry.setValue("PopupTitle", jobjHead.getString("PopupTitle"));
                    HeadInfo.add(headEntry);
                    // This header is tested below, so with several VSQ01 elements each
                    // code governs its own body. Each body appends further categories to the
                    // same CategoryInfo.
                    headEntry = null;

                    // 응답코드 정상
                    if (((SgwEntryBase)HeadInfo.get(HeadInfo.size() - 1)).getValue("Code").equals("200")) {
                        // Body is read only under a 200 header; a missing Body or SearchType
                        // throws and goes to the catch.
                        JSONObject jobjBody = jobj.getJSONObject("Body");
                        // SearchType selects the lists: "00" reads all four, and "01" to "04" read
                        // one each (member, coupon, store coupon, use place). Any other value
                        // reads none, leaving CategoryInfo empty while parse() still returns true.
                        // For "00" all four lists must be present, since a missing one throws at
                        // its getJSONObject.
                        String strSearchType = jobjBody.getString("SearchType");

                        // List 멤버십 목록(SearchMemberList)
                        if (strSearchType.equals("00") || strSearchType.equals("01")) {
                            // Membership branch. The same steps repeat below for the other three
                            // lists, with only the list key, category letter and child fields
                            // changed.
                            JSONObject jobjList = jobjBody.getJSONObject("SearchMemberList");
                            JSONObject jobjAttr = jobjList.getJSONObject("@Attribute");
                            JSONArray jarrContents = jobjList.getJSONArray("Contents");

                            // ContYn and ContKey come from the list's @Attribute and are copied
                            // into every child, so any child of the group carries them. Count
                            // bounds the loop and must parse as an int, or NumberFormatException
                            // escapes parse().
                            String contYn = jobjAttr.getString("ContYn");
                            String contkey = jobjAttr.getString("ContKey");
                            int count = Integer.parseInt(jobjAttr.getString("Count"));
                            String totalCount = jobjAttr.getString("TotalCount");

                            // A list with Count 0 adds no group at all, so CategoryInfo positions
                            // are not fixed per category. With SearchType "00" and an empty coupon
                            // list, index 1 is the store coupon group, and callers have to read
                            // CategoryType to tell groups apart.
                            if (count > 0) {
                                ExpandableDataEntry cateInfo = new ExpandableDataEntry();

                                // 그룹값 세팅 -> 멤버십 TotalCount 세팅
                                categoryGroupEntry = new SgwVSQ01Entry();
                                // The group entry gets only CategoryType and ChildCount. Children
                                // repeat CategoryType so each child alone names its category.
                                categoryGroupEntry.setValue("CategoryType", "M"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                // ChildCount is TotalCount, not Count. With Count "10" and
                                // TotalCount "35", the group reports 35 while only 10 children are
                                // added.
                                categoryGroupEntry.setValue("ChildCount", totalCount);
                                cateInfo.addGroupEntry(categoryGroupEntry);
                                categoryGroupEntry = null;

                                // 그룹 자식값들 세팅
                                for (int j = 0; j < count; j++) {
                                    // One child per index up to Count. If Contents has fewer
                                    // elements, getJSONObject(j) throws JSONException and this
                                    // group is never added to CategoryInfo, while groups built
                                    // earlier stay.
                                    categoryChildEntry = new SgwVSQ01Entry();
                                    categoryChildEntry.setValue("CategoryType", "M"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                    categoryChildEntry.setValue("ContYn", contYn);
                                    categoryChildEntry.setValue("ContKey", contkey);
                                    // ContentType is read only for membership children; the coupon
                                    // and store coupon children below do not carry it.
                                    categoryChildEntry.setValue("ContentType", jarrContents.getJSONObject(j).getString("ContentType")); // 컨텐츠유형
                                    categoryChildEntry.setValue("ContentId", jarrContents.getJSONObject(j).getString("ContentId")); // 컨텐츠ID
                                    categoryChildEntry.setValue("ContentName", jarrContents.getJSONObject(j).getString("ContentName")); // 컨텐츠명
                                    categoryChildEntry.setValue("ViewType", jarrContents.getJSONObject(j).getString("ViewType")); // 이미지뷰유형
                                    categoryChildEntry.setValue("ImageUrl", jarrContents.getJSONObject(j).getString("ImageUrl")); // 이미지URL

                                    cateInfo.addChildEntry(categoryChildEntry);
                                    categoryChildEntry = null;
                                }

                                // The group is appended only after all its children are built, so
                                // this branch never leaves a half-built group in CategoryInfo.
                                CategoryInfo.add(cateInfo);
                            }
                        }

                        // List 쿠폰 목록(SearchCouponList)
                        if (strSearchType.equals("00") || strSearchType.equals("02")) {
                            // Coupon list, category "C". Its children add the use place name,
                            // validity dates and period fields in place of ContentType and
                            // ViewType.
                            JSONObject jobjList = jobjBody.getJSONObject("SearchCouponList");
                            JSONObject jobjAttr = jobjList.getJSONObject("@Attribute");
                            JSONArray jarrContents = jobjList.getJSONArray("Contents");

                            String contYn = jobjAttr.getString("ContYn");
                            String contkey = jobjAttr.getString("ContKey");
                            int count = Integer.parseInt(jobjAttr.getString("Count"));
                            String totalCount = jobjAttr.getString("TotalCount");

                            if (count > 0) {
                                ExpandableDataEntry cateInfo = new ExpandableDataEntry();

                                // 그룹값 세팅 -> 쿠폰 TotalCount 세팅
                                categoryGroupEntry = new SgwVSQ01Entry();
                                categoryGroupEntry.setValue("CategoryType", "C"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                categoryGroupEntry.setValue("ChildCount", totalCount);
                                cateInfo.addGroupEntry(categoryGroupEntry);
                                categoryGroupEntry = null;

                                // 그룹 자식값들 세팅
                                for (int j = 0; j < count; j++) {
                                    categoryChildEntry = new SgwVSQ01Entry();
                                    categoryChildEntry.setValue("CategoryType", "C"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                    categoryChildEntry.setValue("ContYn", contYn);
                                    categoryChildEntry.setValue("ContKey", contkey);
                                    categoryChildEntry.setValue("ContentId", jarrContents.getJSONObject(j).getString("ContentId")); // 컨텐츠ID
                                    categoryChildEntry.setValue("ContentName", jarrContents.getJSONObject(j).getString("ContentName")); // 컨텐츠명
                                    categoryChildEntry.setValue("UsePlaceName", jarrContents.getJSONObject(j).getString("UsePlaceName")); // 사용처명
                                    categoryChildEntry.setValue("StartDate", jarrContents.getJSONObject(j).getString("StartDate")); // 유효시작일
                                    categoryChildEntry.setValue("EndDate", jarrContents.getJSONObject(j).getString("EndDate")); // 유효만료일
                                    categoryChildEntry.setValue("PeriodType", jarrContents.getJSONObject(j).getString("PeriodType")); // 유효일수구간타입
                                    categoryChildEntry.setValue("Period", jarrContents.getJSONObject(j).getString("Period")); // 유효일수
                                    categoryChildEntry.setValue("ImageUrl", jarrContents.getJSONObject(j).getString("ImageUrl")); // 이미지URL

                                    cateInfo.addChildEntry(categoryChildEntry);
                                    categoryChildEntry = null;
                                }

                                CategoryInfo.add(cateInfo);
                            }
                        }

                        // List 상품교환권 목록(SearchStoreCouponList)
                        if (strSearchType.equals("00") || strSearchType.equals("03")) {
                            // Store coupon list, category "G". Its children match the coupon
                            // children plus Price, DiscountPrice and Rate, all kept as strings.
                            JSONObject jobjList = jobjBody.getJSONObject("SearchStoreCouponList");
                            JSONObject jobjAttr = jobjList.getJSONObject("@Attribute");
                            JSONArray jarrContents = jobjList.getJSONArray("Contents");

                            String contYn = jobjAttr.getString("ContYn");
                            String contkey = jobjAttr.getString("ContKey");
                            int count = Integer.parseInt(jobjAttr.getString("Count"));
                            String totalCount = jobjAttr.getString("TotalCount");

                            if (count > 0) {
                                ExpandableDataEntry cateInfo = new ExpandableDataEntry();

                                // 그룹값 세팅 -> 상품교환권 TotalCount 세팅
                                categoryGroupEntry = new SgwVSQ01Entry();
                                categoryGroupEntry.setValue("CategoryType", "G"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                categoryGroupEntry.setValue("ChildCount", totalCount);
                                cateInfo.addGroupEntry(categoryGroupEntry);
                                categoryGroupEntry = null;

                                // 그룹 자식값들 세팅
                                for (int j = 0; j < count; j++) {
                                    categoryChildEntry = new SgwVSQ01Entry();
                                    categoryChildEntry.setValue("CategoryType", "G"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                    categoryChildEntry.setValue("ContYn", contYn);
                                    categoryChildEntry.setValue("ContKey", contkey);
                                    categoryChildEntry.setValue("ContentId", jarrContents.getJSONObject(j).getString("ContentId")); // 컨텐츠ID
                                    categoryChildEntry.setValue("ContentName", jarrContents.getJSONObject(j).getString("ContentName")); // 컨텐츠명
                                    categoryChildEntry.setValue("UsePlaceName", jarrContents.getJSONObject(j).getString("UsePlaceName")); // 사용처명
                                    categoryChildEntry.setValue("Price", jarrContents.getJSONObject(j).getString("Price")); // 가격
                                    categoryChildEntry.setValue("DiscountPrice", jarrContents.getJSONObject(j).getString("DiscountPrice")); // 할인가
                                    categoryChildEntry.setValue("Rate", jarrContents.getJSONObject(j).getString("Rate")); // 할인율
                                    categoryChildEntry.setValue("StartDate", jarrContents.getJSONObject(j).getString("StartDate")); // 유효시작일
                                    categoryChildEntry.setValue("EndDate", jarrContents.getJSONObject(j).getString("EndDate")); // 유효만료일
                                    categoryChildEntry.setValue("PeriodType", jarrContents.getJSONObject(j).getString("PeriodType")); // 유효일수구간타입
                                    categoryChildEntry.setValue("Period", jarrContents.getJSONObject(j).getString("Period")); // 유효일수
                                    categoryChildEntry.setValue("ImageUrl", jarrContents.getJSONObject(j).getString("ImageUrl")); // 이미지URL

                                    cateInfo.addChildEntry(categoryChildEntry);
                                    categoryChildEntry = null;
                                }

                                CategoryInfo.add(cateInfo);
                            }
                        }

                        // List 사용처 목록(SearchUsePlaceList)
                        if (strSearchType.equals("00") || strSearchType.equals("04")) {
                            // Use place list, category "U". Its children are keyed by PlaceId and
                            // PlaceName rather than ContentId and ContentName, and carry the
                            // yes/no flags for membership, coupon, event and favorite.
                            JSONObject jobjList = jobjBody.getJSONObject("SearchUsePlaceList");
                            JSONObject jobjAttr = jobjList.getJSONObject("@Attribute");
                            JSONArray jarrContents = jobjList.getJSONArray("Contents");

                            String contYn = jobjAttr.getString("ContYn");
                            String contkey = jobjAttr.getString("ContKey");
                            int count = Integer.parseInt(jobjAttr.getString("Count"));
                            String totalCount = jobjAttr.getString("TotalCount");

                            if (count > 0) {
                                ExpandableDataEntry cateInfo = new ExpandableDataEntry();

                                // 그룹값 세팅 -> 사용처 TotalCount 세팅
                                categoryGroupEntry = new SgwVSQ01Entry();
                                categoryGroupEntry.setValue("CategoryType", "U"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                categoryGroupEntry.setValue("ChildCount", totalCount);
                                cateInfo.addGroupEntry(categoryGroupEntry);
                                categoryGroupEntry = null;

                                // 그룹 자식값들 세팅
                                for (int j = 0; j < count; j++) {
                                    categoryChildEntry = new SgwVSQ01Entry();
                                    categoryChildEntry.setValue("CategoryType", "U"); // 멤버십:M, 쿠폰:C, 상품교환권:G, 사용처:U
                                    categoryChildEntry.setValue("ContYn", contYn);
                                    categoryChildEntry.setValue("ContKey", contkey);
                                    categoryChildEntry.setValue("PlaceId", jarrContents.getJSONObject(j).getString("PlaceId")); // 사용처ID
                                    categoryChildEntry.setValue("PlaceName", jarrContents.getJSONObject(j).getString("PlaceName")); // 사용처명
                                    categoryChildEntry.setValue("ImageUrl", jarrContents.getJSONObject(j).getString("ImageUrl")); // 이미지URL
                                    categoryChildEntry.setValue("StarPoint", jarrContents.getJSONObject(j).getString("StarPoint")); // 별점
                                    categoryChildEntry.setValue("MembershipYn", jarrContents.getJSONObject(j).getString("MembershipYn")); // 멤버십여부
                                    categoryChildEntry.setValue("CouponYn", jarrContents.getJSONObject(j).getString("CouponYn")); // 쿠폰여부
                                    categoryChildEntry.setValue("EventYn", jarrContents.getJSONObject(j).getString("EventYn")); // 이벤트여부
                                    categoryChildEntry.setValue("FavoriteYn", jarrContents.getJSONObject(j).getString("FavoriteYn")); // 즐겨찾기여부

                                    cateInfo.addChildEntry(categoryChildEntry);
                                    categoryChildEntry = null;
                                }

                                // When non-empty, the use place group is the last group added for
                                // this response element.
                                CategoryInfo.add(cateInfo);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only the first header's code decides the result. Say SearchCouponList is missing
            // under SearchType "00": if the first header is "200", false is returned, although the
            // membership group already sits in CategoryInfo. If the first header is not "200",
            // true is returned. With no header stored, as when NfcSgw is missing, false is
            // returned.
            e.printStackTrace();
            // 오류 응답코드를 받은 경우에는 본문이 없어도 성공으로 본다
            return HeadInfo.size() != 0 && !((SgwEntryBase)HeadInfo.get(0)).getValue("Code").equals("200");
        }

        // Reached when every element parsed, including VSQ01 headers with non-200 codes whose
        // bodies were not read.
        return true;
    }
}
