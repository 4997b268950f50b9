/*
 * Shows the images in the solid asset folder as a three-column grid and sends taps to a
 * BackgroundOptionListener tied to this fragment. The four-argument constructor puts the three
 * string lists into the arguments bundle, and onCreate reads them back, so they survive when the
 * framework recreates the page through the empty constructor. onCreate also swaps context for the
 * application context before onViewCreated uses it to list the assets and build the adapter.
 */
package app.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.R;

import app.adapter.EffectAdapter;
import app.callbacks.BackgroundOptionListener;

import java.io.IOException;
import java.util.ArrayList;

public class SolidPatternFragment extends Fragment {
    public ArrayList<String> titles;
    public ArrayList<String> subtitles;
    public ArrayList<String> links;

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public String[] assetNames;
    public ArrayList<String> items = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;
    public Context context;

    /** Used by the framework when it rebuilds the page; onCreate reads the lists back. */
    public SolidPatternFragment() {
    }

    public SolidPatternFragment(ArrayList<String> titles, ArrayList<String> subtitles, ArrayList<String> links, Context context) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.links = links;
        this.context = context;
        // Fields set above are lost when the fragment is recreated; onCreate relies only on the
        // arguments bundle.
        setArguments(PageArgs.lists(titles, subtitles, links));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives this fragment, so the adapter built later does not keep
        // the activity alive.
        context = requireContext().getApplicationContext();
        // The keys first, second and third must match those the lists were stored under; a missing
        // key yields null.
        titles = requireArguments().getStringArrayList("first");
        subtitles = requireArguments().getStringArrayList("second");
        links = requireArguments().getStringArrayList("third");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.solid_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.solid_more_recycler);
        gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        try {
            // AssetManager.list returns names relative to solid, such as a.png, so each is
            // prefixed below to form solid/a.png, a path that can be opened from assets.
            assetNames = context.getAssets().list("solid");
        } catch (IOException e) {
        }
        // When listing fails, assetNames stays null and the grid gets no layout manager or
        // adapter, so it stays empty.
        if (assetNames != null) {
            items = new ArrayList<>();
            for (String asset : assetNames) {
                items.add("solid/" + asset);
            }
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            // Keeps up to 100 off-screen item views so scrolling back over the grid does not
            // rebind them.
            recyclerView.setItemViewCacheSize(100);
            EffectAdapter adapter = new EffectAdapter(context, items, false, false, 0, true);
            recyclerView.setAdapter(adapter);
            recyclerView.invalidate();
            // Taps on grid items reach this fragment through the listener assigned here.
            adapter.listener = new BackgroundOptionListener(this, 2);
        }

    }
}
