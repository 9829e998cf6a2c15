/*
 * Shows a single article loaded from the database by id, and steps to its neighbour in the list it
 * was opened from: all articles, or only favourites, as Extras.SELECTION says. showItem loads a
 * record and keeps its numeric id in mId. The Previous and Next listeners pass mId and mSelection
 * to the database to get a neighbour id. moveTo then shows that article or, for 0, a toast.
 */
package com.bravator.divorcedrebuildlife;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravator.divorcedrebuildlife.helper.DataBaseHelper;
import com.bravator.divorcedrebuildlife.interfaces.Extras;
import com.bravator.divorcedrebuildlife.models.ItemModel;

/**
 * Shows one article, with previous and next within the list it was opened from.
 */
public class ItemDetailActivity extends Activity {

    private DataBaseHelper db;
    private TextView title;
    private TextView description;
    /**
     * Defaults to Extras.ALL_LIST when the intent carries no selection, so neighbours are then
     * taken from the whole list.
     */
    private int mSelection;
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        db = new DataBaseHelper(this);
        mSelection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        title = findViewById(R.id.tvDetailTitle);
        description = findViewById(R.id.tvDescription);
        showItem(getIntent().getStringExtra(Extras.DATA));

        findViewById(R.id.btnPrevious).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(db.getPrevItemId(mSelection, mId));
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(db.getNextItemId(mSelection, mId));
            }
        });
    }

    /**
     * 0 means there is no such article: the current one stays.
     */
    private void moveTo(int id) {
        if (id == 0) {
            Toast.makeText(this, R.string.no_more, Toast.LENGTH_SHORT).show();
        } else {
            showItem(String.valueOf(id));
        }
    }

    private void showItem(String id) {
        ItemModel item = db.getRecordUsingid(id);
        // Both buttons start from mId, so it must be updated with each article shown.
        mId = Integer.parseInt(item.getId());
        title.setText(item.getTitle());
        description.setText(item.getDescription());
    }
}
