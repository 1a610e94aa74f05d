/*
 * Shows the titles passed in the launching intent's "title" string-list extra and returns the
 * tapped row's position as an "index" extra with RESULT_OK. onCreate fills the titles list before
 * attaching VersionListAdapter, which reads that list through the enclosing activity. Each bound
 * row gets a VersionClickListener carrying its position, and that listener calls finishWithIndex
 * to set the result and finish. RESULT_CANCELED is set first, so the close button or any other
 * exit reports a cancel.
 */
package com.skt.thug.app.activity;

import android.os.Build;
import android.view.View;

import kr.co.calroza.sk.R;

public class SelectVersionActivity extends BaseActivity2 implements View.OnClickListener
{
    @Override
    public void onClick(android.view.View view)
    {
        try
        {
            int id = view.getId();

            // Only the close button is handled; any other view id does nothing.
            if (id == R.id.ib_close)
            {
                setResult(android.app.Activity.RESULT_CANCELED);

                finish();
            }
        }
        catch (Exception ignored) {}
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            setContentView(R.layout.activity_select_version);

            // Android 15 Insets
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            {
                // Only on API 35 and later is rl_container handed to InsetsHelper's window-insets
                // listener; apps targeting that level draw edge to edge.
                android.view.View container = findViewById(R.id.rl_container);

                app.device.InsetsHelper.INSTANCE.applyWindowInsetsListener(container, true, false);
            }

        }
        catch (Exception e) {}



        try
        {



            android.content.Intent intent = getIntent();

            if (intent != null)
            {
                java.util.ArrayList<String> titles = intent.getStringArrayListExtra("title");

                // A missing intent or extra leaves titles empty, so the list shows no rows, and
                // setup continues either way.
                if (titles != null) this.titles.addAll(titles);
            }



            android.widget.ImageButton closeBtn = findViewById(R.id.ib_close);
            closeBtn.setOnClickListener(this);

            android.widget.ListView listView = findViewById(R.id.lv_version);
            listView.setAdapter(new VersionListAdapter(this));

            // The default result is a cancel; only a row tap replaces it with RESULT_OK before
            // finishing.
            setResult(android.app.Activity.RESULT_CANCELED);
        }
        catch (Exception e) {}
    }



    @Override
    protected void onPause()
    {
        super.onPause();

        try
        {
            // Clears the transition animation whenever the activity pauses, including when it
            // finishes.
            overridePendingTransition(0, 0);
        }
        catch (Exception e) {}
    }



    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Member Data(Private)

    private final java.util.List<String> titles = new java.util.ArrayList<>();

    ////////////////////////////////////////////////////////////////////////////////////////////////// Member Data(Private)





    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Class

    class VersionListAdapter extends android.widget.BaseAdapter
    {
        private final android.view.LayoutInflater inflater;





        class VersionViewHolder
        {
            android.widget.TextView titleView;
        }





        /**
         * Reaches the enclosing activity, which the static finishWithIndex can only get through an
         * adapter instance.
         */
        private SelectVersionActivity getActivity()
        {
            return SelectVersionActivity.this;
        }





        /**
         * The view argument is not read, and index is the row position: with titles [A, B, C],
         * tapping B returns index 1.
         */
        public static void finishWithIndex(VersionListAdapter adapter, int index, android.view.View view)
        {
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra("index", index);

            adapter.getActivity().setResult(android.app.Activity.RESULT_OK, intent);

            adapter.getActivity().finish();
        }




        @Override
        public String getItem(int position)
        {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0; rows are told apart only by position.
            return 0;
        }

        @Override
        public int getCount()
        {
            return titles.size();
        }





        VersionListAdapter(android.content.Context context)
        {
            this.inflater = (android.view.LayoutInflater)context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent)
        {
            VersionViewHolder holder = null;

            // A row is inflated and its TextView cached in a tag holder only when no recycled view
            // is given; recycled rows reuse that holder.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_select_version, parent, false);

                holder = new VersionViewHolder();
                holder.titleView = convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
            }
            else
            {
                holder = (VersionViewHolder)convertView.getTag();
            }

            try
            {
                String title = getItem(position);

                holder.titleView.setText(title);
                // A fresh listener on every bind keeps a recycled row's click tied to its current
                // position, not the one it first showed.
                holder.titleView.setOnClickListener(new VersionClickListener(this, position));

                // The last row gets its own background: with three titles, position 2 uses the
                // last-item drawable while 0 and 1 use the regular one.
                if (position == (titles.size() - 1))
                {
                    holder.titleView.setBackgroundResource(R.drawable.select_version_last_item_bg);
                }
                else
                {
                    holder.titleView.setBackgroundResource(R.drawable.select_version_item_bg);
                }
            }
            catch (Exception e) {}

            return convertView;
        }
    }



    /**
     * Being static, it holds the adapter explicitly and fixes the index at bind time.
     */
    private static class VersionClickListener implements android.view.View.OnClickListener
    {
        private final VersionListAdapter adapter;
        private final int index;



        VersionClickListener(VersionListAdapter adapter, int index)
        {
            this.adapter = adapter;
            this.index = index;
        }

        @Override
        public void onClick(android.view.View view)
        {
            VersionListAdapter.finishWithIndex(adapter, index, view);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////// Class
}
