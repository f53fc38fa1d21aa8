/*
 * Takes the question list through its constructor and binds it to a grid. The dialog never changes
 * the selection itself. It only posts a SHOW_QUESTION_BY_SEQ event with the tapped question's seq
 * and leaves the reaction to bus subscribers.
 */
package com.valdelio.ebooksystem.xiaoxiurong.fsp;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.xiaoxiurong.fsp.event.XXRFSPQuestionEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The question picker of a paper: a grid of its questions with the one shown marked; a tap asks
 * for that question by its sequence number on the bus.
 */
@SuppressLint("ValidFragment")
public class XXRFSPSelectQuestionDialogFragment extends DialogFragment {

    private final List<XXRFSPQuestion> questions;

    /**
     * The list is kept by reference; the adapter and the click handler index into it by position,
     * so it must not change while the dialog is shown.
     */
    public XXRFSPSelectQuestionDialogFragment(List<XXRFSPQuestion> questions) {
        this.questions = questions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before the dialog gets its content, because window features cannot be requested
        // after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.xxr_fsp_select_question_dialog, container, false);
        GridView grid = (GridView) view.findViewById(R.id.question_grid);
        grid.setAdapter(new ArrayAdapter<XXRFSPQuestion>(getActivity(), R.layout.xxr_fsp_question_item, R.id.question_tv, questions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills the text with the item's toString; the next line replaces
                // it with the title.
                View cell = super.getView(position, convertView, parent);
                TextView tv = (TextView) cell.findViewById(R.id.question_tv);
                tv.setText(questions.get(position).getTitle());
                // Marks the question shown through the view's selected state.
                tv.setSelected(questions.get(position).isSelected());
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog stays open after posting; nothing here dismisses it.
                EventBus.getDefault().post(new XXRFSPQuestionEvent(
                        XXRFSPQuestionEvent.FSPQuestionEventType.SHOW_QUESTION_BY_SEQ, questions.get(position).getSeq()));
            }
        });
        return view;
    }
}
