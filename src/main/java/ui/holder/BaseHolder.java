/*
 * Base for list-row holders: the constructor builds the row through createView and tags it with
 * this holder, and bindData stores the item before calling bind to fill the row.
 */
package ui.holder;

import android.app.Activity;
import android.view.View;

public abstract class BaseHolder<Data> {
    protected Data data;
    protected View view;
    public BaseHolder(){
        view = createView();
        view.setTag(this);
    }
    // 回调createView方法初始化view
    protected abstract View createView();

    public View getView(){
        return view;
    }

    public void bindData(Data data,int position,Activity activity){
        this.data = data;
        bind(data,position,activity);
    }

    protected abstract void bind(Data data,int position,Activity activity);

}
