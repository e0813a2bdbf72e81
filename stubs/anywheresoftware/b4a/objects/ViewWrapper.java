// Stand-in for the B4A runtime's ViewWrapper: B4A places views absolutely, so each setter changes
// one value of the view's AbsoluteLayout.LayoutParams and keeps the others.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.function.Consumer;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    private void change(Consumer<AbsoluteLayout.LayoutParams> change) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
        change.accept(lp);
        getObject().setLayoutParams(lp);
    }

    public void setLeft(int left) {
        change(lp -> lp.x = left);
    }

    public void setTop(int top) {
        change(lp -> lp.y = top);
    }

    public void setWidth(int width) {
        change(lp -> lp.width = width);
    }

    public void setHeight(int height) {
        change(lp -> lp.height = height);
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }
}
