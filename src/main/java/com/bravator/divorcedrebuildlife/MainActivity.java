/*
 * Lists articles from the database in a RecyclerView: all of them, or only the favourites when the
 * intent carries Extras.FAVOURITE_LIST. The favourites menu relaunches this same class with that
 * extra. onCreate copies in the database and sets up the list, and onResume builds the adapter
 * from a fresh query. On the all list, with ads enabled and a network connection, it also fetches
 * ad ids in the background and stores them in MobyiUtils' static fields.
 */
package com.bravator.divorcedrebuildlife;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.bravator.divorcedrebuildlife.adapters.ItemAdapter;
import com.bravator.divorcedrebuildlife.helper.DataBaseHelper;
import com.bravator.divorcedrebuildlife.interfaces.Extras;
import com.bravator.divorcedrebuildlife.utils.DividerItemDecoration;
import com.bravator.divorcedrebuildlife.utils.MobyiUtils;
import com.bravator.divorcedrebuildlife.webservice.APIService;
import com.bravator.divorcedrebuildlife.webservice.PromotersResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists every article, or with Extras.SELECTION = Extras.FAVOURITE_LIST only the favourites.
 * As the launcher it also copies the database and fetches the ad ids.
 */
public class MainActivity extends Activity {

    private DataBaseHelper db;
    private RecyclerView recyclerView;
    private int mSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db = new DataBaseHelper(this);
        // Must run before the first query, which comes in onResume.
        db.createDatabase();
        mSelection = getIntent().getIntExtra(Extras.SELECTION, Extras.ALL_LIST);
        if (mSelection == Extras.FAVOURITE_LIST) {
            setTitle(R.string.favourites);
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Only the all list sends the request, so opening the favourites screen does not repeat
        // it.
        if (mSelection == Extras.ALL_LIST && MobyiUtils.ADS_STATUS && MobyiUtils.isNetworkConnection(this)) {
            getAdsIds();
        }
    }

    /**
     * Reloads the list, so that favourites changed on another screen show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.setAdapter(new ItemAdapter(this, mSelection == Extras.FAVOURITE_LIST
                ? db.getAllFavouritesRecords() : db.getAllRecords(), mSelection));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The favourites screen inflates no menu, so it offers no way to open itself again.
        if (mSelection == Extras.ALL_LIST) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourites) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(Extras.SELECTION, Extras.FAVOURITE_LIST);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getAdsIds() {
        // The base URL is read from MobyiUtils on each call, so changing URLLOCAL before launch
        // reroutes the request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MobyiUtils.getInstance().URLLOCAL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(APIService.class).PromotersAds(MobyiUtils.PACKAGE_NAME, MobyiUtils.TYPE)
                .enqueue(new Callback<PromotersResponse>() {
                    @Override
                    public void onResponse(Call<PromotersResponse> call, Response<PromotersResponse> response) {
                        PromotersResponse body = response.body();
                        // The ids change only for a parsed body whose status is the string "1". A
                        // reply with status "0", or an error response such as 500 whose body() is
                        // null, leaves both ids as they were.
                        if (body != null && body.getAds() != null && "1".equals(body.getAds().getStatus())) {
                            MobyiUtils.banner_ad_id = body.getAds().getAdmob_banner_ad_id();
                            MobyiUtils.full_ad_id = body.getAds().getAdmob_full_ad_id();
                        }
                    }

                    @Override
                    public void onFailure(Call<PromotersResponse> call, Throwable t) {
                        // The ad ids stay as they are.
                    }
                });
    }
}
