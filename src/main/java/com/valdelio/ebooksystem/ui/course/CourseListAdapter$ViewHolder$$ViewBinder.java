/*
 * Looks up each view field of CourseListAdapter.ViewHolder by its resource id inside a row view,
 * and clears those fields again. bind makes each lookup optional, so a row layout that lacks an id
 * leaves that field null instead of failing. This lets one holder type serve every row layout the
 * adapter inflates. Each view that is found is cast to the field's declared type, and unbind
 * resets the same fields to null.
 */
package com.valdelio.ebooksystem.ui.course;

import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;

/**
 * The type parameter lets this one binder fill CourseListAdapter.ViewHolder or any subclass of it,
 * and ButterKnife.bind calls it through the ViewBinder interface.
 */
public class CourseListAdapter$ViewHolder$$ViewBinder<T extends CourseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind, and finder searches inside it.
   * findOptionalView returns null for a missing id, and castView passes that null through. A view
   * of the wrong class raises an error that names the field from its description string, such as
   * "field 'coverPic'".
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.coverPic = finder.castView(finder.findOptionalView(source, R.id.coverPic, null), R.id.coverPic, "field 'coverPic'");
    target.watchCount = finder.castView(finder.findOptionalView(source, R.id.watchCount, null), R.id.watchCount, "field 'watchCount'");
    target.title = finder.castView(finder.findOptionalView(source, R.id.courseTitle, null), R.id.courseTitle, "field 'title'");
    target.tagHolder = finder.castView(finder.findOptionalView(source, R.id.courseTagHolder, null), R.id.courseTagHolder, "field 'tagHolder'");
    target.score = finder.castView(finder.findOptionalView(source, R.id.score, null), R.id.score, "field 'score'");
    target.length = finder.castView(finder.findOptionalView(source, R.id.length, null), R.id.length, "field 'length'");
    target.price = finder.castView(finder.findOptionalView(source, R.id.price, null), R.id.price, "field 'price'");
    target.priceOrigin = finder.castView(finder.findOptionalView(source, R.id.priceOrigin, null), R.id.priceOrigin, "field 'priceOrigin'");
    target.priceSpecial = finder.castView(finder.findOptionalView(source, R.id.priceSpecial, null), R.id.priceSpecial, "field 'priceSpecial'");
    target.watchRecommend = finder.castView(finder.findOptionalView(source, R.id.watchRecommend, null), R.id.watchRecommend, "field 'watchRecommend'");
    // Here the field savePrice is filled from R.id.saveOrigin, and several other lines also pair a
    // field with a differently named id. The id passed in each call decides which view is found.
    target.savePrice = finder.castView(finder.findOptionalView(source, R.id.saveOrigin, null), R.id.saveOrigin, "field 'savePrice'");
    target.originPrice = finder.castView(finder.findOptionalView(source, R.id.originPrice, null), R.id.originPrice, "field 'originPrice'");
    target.headerName = finder.castView(finder.findOptionalView(source, R.id.header_name, null), R.id.header_name, "field 'headerName'");
    target.headerMore = finder.castView(finder.findOptionalView(source, R.id.header_more, null), R.id.header_more, "field 'headerMore'");
    target.topBanneronePic = finder.castView(finder.findOptionalView(source, R.id.topBanneronePic, null), R.id.topBanneronePic, "field 'topBanneronePic'");
    target.topBanner = finder.castView(finder.findOptionalView(source, R.id.topBanner, null), R.id.topBanner, "field 'topBanner'");
    target.hotCourse = finder.castView(finder.findOptionalView(source, R.id.hotCourse, null), R.id.hotCourse, "field 'hotCourse'");
    target.coverShadow = finder.castView(finder.findOptionalView(source, R.id.coverShadow, null), R.id.coverShadow, "field 'coverShadow'");
    target.relativeLayoutMultiline = finder.castView(finder.findOptionalView(source, R.id.relativeMultiline, null), R.id.relativeMultiline, "field 'relativeLayoutMultiline'");
    target.linearLayoutMultiText = finder.castView(finder.findOptionalView(source, R.id.relativeMultiText, null), R.id.relativeMultiText, "field 'linearLayoutMultiText'");
    target.linearLayoutBlockSchool = finder.castView(finder.findOptionalView(source, R.id.homeBlockSchool, null), R.id.homeBlockSchool, "field 'linearLayoutBlockSchool'");
    target.linearLayoutBlockSchoolTv = finder.castView(finder.findOptionalView(source, R.id.homeBlockSchoolTv, null), R.id.homeBlockSchoolTv, "field 'linearLayoutBlockSchoolTv'");
    target.linearLayoutBlockSchoolFlowLayout = finder.castView(finder.findOptionalView(source, R.id.homeBlockSchoolFlowLayout, null), R.id.homeBlockSchoolFlowLayout, "field 'linearLayoutBlockSchoolFlowLayout'");
    // footerDivider is declared as a plain View, so the lookup result is assigned without a cast.
    target.footerDivider = finder.findOptionalView(source, R.id.footerDivider, null);
    target.headerDivider = finder.castView(finder.findOptionalView(source, R.id.headerDivider, null), R.id.headerDivider, "field 'headerDivider'");
    target.listTwoImg = finder.castView(finder.findOptionalView(source, R.id.listTwoImg, null), R.id.listTwoImg, "field 'listTwoImg'");
    target.headLineTv = finder.castView(finder.findOptionalView(source, R.id.headLineTitle, null), R.id.headLineTitle, "field 'headLineTv'");
    target.listBannerImg = finder.castView(finder.findOptionalView(source, R.id.listBannerImg, null), R.id.listBannerImg, "field 'listBannerImg'");
  }

  /**
   * Nulls every field that bind may have set, so the holder no longer refers to the row's views.
   * Fields that were already null are unaffected.
   */
  @Override public void unbind(T target) {
    target.coverPic = null;
    target.watchCount = null;
    target.title = null;
    target.tagHolder = null;
    target.score = null;
    target.length = null;
    target.price = null;
    target.priceOrigin = null;
    target.priceSpecial = null;
    target.watchRecommend = null;
    target.savePrice = null;
    target.originPrice = null;
    target.headerName = null;
    target.headerMore = null;
    target.topBanneronePic = null;
    target.topBanner = null;
    target.hotCourse = null;
    target.coverShadow = null;
    target.relativeLayoutMultiline = null;
    target.linearLayoutMultiText = null;
    target.linearLayoutBlockSchool = null;
    target.linearLayoutBlockSchoolTv = null;
    target.linearLayoutBlockSchoolFlowLayout = null;
    target.footerDivider = null;
    target.headerDivider = null;
    target.listTwoImg = null;
    target.headLineTv = null;
    target.listBannerImg = null;
  }
}
