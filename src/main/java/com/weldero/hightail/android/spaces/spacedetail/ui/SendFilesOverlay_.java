/*
 * Concrete overlay that builds its own layout and wires its views. Every constructor registers the
 * instance with its own view-change notifier. onFinishInflate then inflates the selection-overlay
 * layout into the view once and fires that notifier, which calls onViewChanged to look up the four
 * views and attach click listeners that route to the base class handlers. The static build methods
 * construct an instance and call onFinishInflate directly, so a view created in code ends up in
 * the same state.
 */
package com.weldero.hightail.android.spaces.spacedetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendFilesOverlay_ extends SendFilesOverlay
        implements HasViews, OnViewChangedListener
{

    /**
     * Флаг, указывающий, инициализировались ли мы.
     */
    private boolean alreadyInflated_ = false;
    
    /**
     * Уведомитель, сообщающий слушателям об изменении представлений.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SendFilesOverlay_(Context context) {
        super(context);
        // Registration happens in the constructor so the notifier already holds this listener when
        // onFinishInflate fires it.
        init_();
    }

    public SendFilesOverlay_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SendFilesOverlay_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public SendFilesOverlay_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Создаёт экземпляр представления и завершает его инициализацию.
     *
     * @param context Контекст
     * @return Созданное представление
     */
    public static SendFilesOverlay build(Context context) {
        SendFilesOverlay_ instance = new SendFilesOverlay_(context);
		// Called by hand because no layout inflater calls onFinishInflate for a view created in
		// code; without it the children would never exist.
		instance.onFinishInflate();
        return instance;
    }

    /**
     * Переопределено для завершения инициализации при надувании.
     */
    @Override
    public void onFinishInflate() {
		// The flag stops a repeated onFinishInflate call from inflating the layout a second time
		// and adding a duplicate set of children.
		if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the inflated children directly to this
            // RelativeLayout.
            inflate(getContext(), R.layout.view_space_detail_file_selection_overlay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs after the children exist, on the first call and on any repeated
        // call.
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is global. It is swapped to this instance's notifier only long
        // enough to register this view as its listener, then the previous one is restored so other
        // views keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Находит представление по идентификатору.
     *
     * @param id ИД искомого представления
     * @return Найденное представление или null
     */
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatch between T and the actual view type surfaces as a
        // ClassCastException at the caller's assignment; an absent id yields null.
        return (T) findViewById(id);
    }

    /**
     * Создаёт экземпляр представления и завершает его инициализацию.
     *
     * @param context Контекст
     * @param attrs Атрибуты xml
     * @return Созданное представление
     */
    public static SendFilesOverlay build(Context context, AttributeSet attrs) {
        SendFilesOverlay_ instance = new SendFilesOverlay_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Создаёт экземпляр представления и завершает его инициализацию.
     *
     * @param context Контекст
     * @param attrs Атрибуты xml
     * @param defStyle Атрибут стиля
     * @return Созданное представление
     */
    public static SendFilesOverlay build(Context context, AttributeSet attrs, int defStyle) {
        SendFilesOverlay_ instance = new SendFilesOverlay_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static SendFilesOverlay build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SendFilesOverlay_ instance = new SendFilesOverlay_( context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when its id is absent from the layout, and such a view gets no click
        // listener.
        vSendFileCountText = hasViews.internalFindViewById(R.id.vSendFileCountText);
        vSendViaLinkText = hasViews.internalFindViewById(R.id.vSendViaLinkText);
        vSendFilesText = hasViews.internalFindViewById(R.id.vSendFilesText);
        vIconClose = hasViews.internalFindViewById(R.id.vIconClose);
		if (vIconClose!= null) {
            vIconClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards to the base handler, which reaches the listener only if one is set.
                    SendFilesOverlay_.this.onClickClose();
                }

            });
        }
		if (vSendFilesText!= null) {
            vSendFilesText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendFilesOverlay_.this.onClickSendFiles();
                }

            });
        }
		if (vSendViaLinkText!= null) {
            vSendViaLinkText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    SendFilesOverlay_.this.onClickSendViaLink();
                }

            });
        }
    }

}
