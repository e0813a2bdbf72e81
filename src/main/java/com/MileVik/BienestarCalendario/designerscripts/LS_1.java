/*
 * Lays out the designer views for one screen, after first scaling every view by a fixed rate with
 * LayoutBuilder. Each view is then looked up by its lowercase name in the views map and placed as
 * a share of the parent's width and height. Two panels and a web view fill the upper half, and
 * inside it two label-and-button rows sit at 2% and 40% of the height.
 */
package com.MileVik.BienestarCalendario.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_1 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate has to be set before scaleAll, since scaleAll reads it when it rescales every entry in
// the map.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Positions and sizes are fractions of the layout's width and height.
views.get("webview1").vw.setTop((int) (0.05 * height));
views.get("webview1").vw.setHeight((int) (0.51 * height));
views.get("webview1").vw.setWidth((int) (1.0 * width));
views.get("panel2").vw.setLeft((int) (0.0 * width));
views.get("panel2").vw.setTop((int) (0.05 * height));
views.get("panel2").vw.setWidth((int) (1.0 * width));
views.get("panel2").vw.setHeight((int) (height * 0.5));
// Centered using the scaled width, before the new width is applied.
views.get("spinner1").vw.setLeft((int) (0.5 * width - views.get("spinner1").vw.getWidth() / 2));
// After the left edge is fixed, the width becomes 40% of the layout, so the spinner is centred
// only if the scaled width already matched that.
views.get("spinner1").vw.setWidth((int) (width * 0.4));
// This multiplies width by zero, so the spinner always sits at the very top.
views.get("spinner1").vw.setTop((int) (0.0 * width));
views.get("pnlnumeros").vw.setLeft((int) (0.0 * width));
views.get("pnlnumeros").vw.setTop((int) (0.05 * height));
views.get("pnlnumeros").vw.setWidth((int) (1.0 * width));
views.get("pnlnumeros").vw.setHeight((int) (height * 0.5));
views.get("txtaviso").vw.setLeft((int) (0.0 * width));
// The text box starts just below the top label-and-button row, which ends at 12% of the height (2%
// + 10%).
views.get("txtaviso").vw.setTop((int) (0.12 * height));
views.get("txtaviso").vw.setWidth((int) (1.0 * width));
views.get("txtaviso").vw.setHeight((int) (0.25 * height));
views.get("label4").vw.setLeft((int) (0.0 * width));
views.get("label4").vw.setTop((int) (0.02 * height));
views.get("label4").vw.setWidth((int) (width * 0.4));
views.get("label4").vw.setHeight((int) (0.1 * height));
// The button starts at the horizontal midpoint, so a 40%-wide label and a 30%-wide button leave a
// 10% gap between them.
views.get("btnconsulta").vw.setLeft((int) (0.5 * width));
views.get("btnconsulta").vw.setTop((int) (0.02 * height));
views.get("btnconsulta").vw.setWidth((int) (width * 0.3));
views.get("btnconsulta").vw.setHeight((int) (0.1 * height));
views.get("label5").vw.setLeft((int) (0.0 * width));
// The second label-and-button row starts at 40% of the height and ends at 50%.
views.get("label5").vw.setTop((int) (height * 0.4));
views.get("label5").vw.setWidth((int) (width * 0.4));
views.get("label5").vw.setHeight((int) (0.1 * height));
views.get("btnayuda").vw.setLeft((int) (0.5 * width));
views.get("btnayuda").vw.setTop((int) (height * 0.4));
views.get("btnayuda").vw.setWidth((int) (width * 0.3));
views.get("btnayuda").vw.setHeight((int) (0.1 * height));
}
}
