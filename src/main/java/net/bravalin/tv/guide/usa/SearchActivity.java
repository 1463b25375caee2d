package net.bravalin.tv.guide.usa;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.usa.adapter.SearchAdapter;
import net.bravalin.tv.guide.usa.api.ApiClient;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.ListingSearch;
import net.bravalin.tv.guide.usa.api.data.RSearch;
import net.bravalin.tv.guide.usa.base.BaseActivity;
import net.bravalin.tv.guide.usa.data.SearchData;
import net.bravalin.tv.guide.usa.data.StaticData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the programmes of the saved lineup by name; a result opens its details.
 */
public class SearchActivity extends BaseActivity {

    ApiList api;
    Call<RSearch> call;
    ProgressDialog pd;

    ImageView imgSearch;

    EditText edtSearch;
    TextView txtNotFound;

    private RecyclerView recycler_view;
    List<ListingSearch> data;
    private SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        imgSearch = findViewById(R.id.imgSearch);
        txtNotFound = findViewById(R.id.txtNotFound);
        txtNotFound.setVisibility(View.GONE);

        data = new ArrayList<>();
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds this list object, so results are changed in place.
        adapter = new SearchAdapter(SearchActivity.this, getApplicationContext(), data);
        recycler_view.setAdapter(adapter);

        imgSearch.setOnClickListener(this::do_search);

        edtSearch = findViewById(R.id.edtSearch);

        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                do_search(v);
                return true;
            }
            return false;
        });
    }

    /**
     * Shared by the search icon and the keyboard search action; an empty text sends nothing.
     */
    void do_search(View v) {

        if (edtSearch.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please insert something you want to search", Toast.LENGTH_SHORT).show();
        } else {
            pd = new ProgressDialog(this, R.style.AppTheme_Dialog);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.show();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            SearchData param = new SearchData(StaticData.lineupData.getLuid(), edtSearch.getText().toString());
            api = ApiClient.getTVApi().create(ApiList.class);
            call = api.search(param.getLineup(), param.getEnd(), param.getSearch(), param.getExclude(), param.getLimit());
            call.enqueue(new Callback<RSearch>() {
                @Override
                public void onResponse(Call<RSearch> call, Response<RSearch> response) {
                    pd.dismiss();

                    if (response.code() == 200) {
                        data.clear();
                        data.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        if (data.size() == 0) {
                            txtNotFound.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                        } else {
                            txtNotFound.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "nothing found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RSearch> call, Throwable t) {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "nothing found", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
