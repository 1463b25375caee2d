/*
 * Lets the user search for a location by text and shows the matches in a list. The adapter is
 * built once over the `data` list, and each successful search refills that same list and notifies
 * the adapter. A search starts from the search icon or from the keyboard's search action. It shows
 * a blocking progress dialog and sends the query through ApiList.getLocation asynchronously. The
 * first_init extra from the launching intent is passed to the adapter and decides whether back
 * shows only a reminder or asks to confirm leaving.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.usa.adapter.LocationAdapter;
import net.bravalin.tv.guide.usa.api.ApiClient;
import net.bravalin.tv.guide.usa.api.ApiList;
import net.bravalin.tv.guide.usa.api.data.Location;
import net.bravalin.tv.guide.usa.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLocationActivity extends BaseActivity {

    /**
     * True when the activity was started with the "first_init" extra set; in that case back never
     * leaves the screen.
     */
    boolean first_init;
    ApiList api;
    /**
     * Holds only the most recent search request, which is the one onDestroy cancels.
     */
    Call<List<Location>> call;
    ProgressDialog pd;

    ImageView imgSearch;

    EditText edtSearch;
    TextView txtNotFound;

    private RecyclerView recycler_view;
    /**
     * Owned by this activity and handed to the adapter, so results are replaced in place rather
     * than by assigning a new list.
     */
    List<Location> data;
    private LocationAdapter adapter;
    String search_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);

        first_init = getIntent().getBooleanExtra("first_init", false);

        imgSearch = findViewById(R.id.imgSearch);
        txtNotFound = findViewById(R.id.txtNotFound);
        txtNotFound.setVisibility(View.GONE);

        data = new ArrayList<>();
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // first_init goes to the adapter as well as being kept here.
        adapter = new LocationAdapter(SelectLocationActivity.this, getApplicationContext(), data, first_init);
        recycler_view.setAdapter(adapter);

        // do_search receives the clicked view, and that view's window token is used to hide the
        // keyboard.
        imgSearch.setOnClickListener(this::do_search);


        edtSearch = findViewById(R.id.edtSearch);

        // Returning true consumes only the search action; any other editor action falls through to
        // default handling.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                do_search(v);
                return true;
            }
            return false;
        });


    }

    @Override
    public void onBackPressed() {
        // The only button here dismisses the dialog, and setCancelable(false) blocks closing it by
        // back or an outside tap, so the activity stays open.
        if (first_init) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);

            alert.setCancelable(false);
            alert.setTitle("Configuration Needed");
            alert.setMessage("Please select your location first!");
            alert.setNegativeButton("Ok", (di, i) -> di.dismiss());
            alert.show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);

            alert.setCancelable(false);
            alert.setTitle("Cancel configuration");
            alert.setMessage("Are you sure want to cancel this configuration, all selected data will not saved?");
            alert.setNegativeButton("Cancel", (di, i) -> di.dismiss());
            // Inside the lambda, super refers to the activity's superclass, so the normal back
            // navigation runs only after the user confirms.
            alert.setPositiveButton("Yes, Sure", (di, i) -> super.onBackPressed());
            alert.show();

        }

    }


    void do_search(View v) {


        // Only exactly empty text is rejected; whitespace-only text is sent as a query.
        if (edtSearch.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please insert something you want to search", Toast.LENGTH_SHORT).show();
        } else {
            // A new non-cancelable dialog is made for each search and replaces pd, and the
            // onDestroy cleanup dismisses this same dialog.
            pd = new ProgressDialog(this, R.style.AppTheme_Dialog);
            pd.setCancelable(false);
            pd.setCanceledOnTouchOutside(false);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.show();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // The query is read again here and kept in search_query after the empty check.
            search_query = edtSearch.getText().toString();
            api = ApiClient.getTVApi().create(ApiList.class);
            call = api.getLocation(search_query);
            call.enqueue(new Callback<List<Location>>() {
                @Override
                public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
                    pd.dismiss();

                    // Only HTTP 200 counts as a result; any other code shows a toast and leaves
                    // the current list unchanged.
                    if (response.code() == 200) {

                        // An empty result hides the list without clearing data, so earlier results
                        // stay in the adapter while the not-found text is shown.
                        if (response.body().size() == 0) {
                            txtNotFound.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                        } else {
                            txtNotFound.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            // Clearing and then adding keeps the adapter's list reference valid
                            // while replacing the old rows with the new results.
                            data.clear();
                            data.addAll(response.body());
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "nothing found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<Location>> call, Throwable t) {
                    // A network or parsing failure closes the dialog and shows the same message as
                    // a non-200 response.
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "nothing found", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    /**
     * A search still running when the screen goes is stopped, and its dialog closed with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
            pd.dismiss();
        }
    }
}
