/*
 * Shows a list of CategoryDetail word entries in a RecyclerView, each row holding a native word, a
 * foreign word, a spelling and a favorite icon. Binding a row attaches three handlers: a tap plays
 * the row's sound through the application object, a long press offers one of the three strings for
 * copying to the clipboard, and the icon flips the favorite flag, stores it on a background thread
 * and redraws the row. A Filter narrows displayList to rows matching a query while fullList keeps
 * the source rows. Item count and binding read only displayList, and both lists start as the list
 * passed in.
 */
package codepro

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lordevan.learnlanguage.LearnLanguageApplication
import com.lordevan.learnlanguage.favoritedatabase.LearnLanguageDatabase
import com.lordevan.learnthai.R

class CategoryDetailAdapter(listCategoryDetail: ArrayList<CategoryDetail>, context: Context) : RecyclerView.Adapter<CategoryDetailAdapter.DetailViewHolder>(), Filterable {

    /**
     * Source rows for filtering; nothing here adds to or removes from it.
     */
    private var fullList = ArrayList<CategoryDetail>()
    /**
     * Rows the RecyclerView shows; publishResults swaps in a new list after each filter pass.
     */
    private var displayList = ArrayList<CategoryDetail>()
    private val context: Context
    private val inflater: LayoutInflater
    private val database: LearnLanguageDatabase

    init {
        this.fullList = listCategoryDetail
        this.displayList = listCategoryDetail
        this.context = context
        inflater = LayoutInflater.from(context)
        // The database lookup may yield null; the !! makes construction throw a
        // NullPointerException in that case.
        database = LearnLanguageDatabase.getInstance(context)!!
    }

    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        bindDetail(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return createDetailHolder(parent, viewType)
    }

    fun createDetailHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        // Passing false leaves attaching the row view to the RecyclerView itself.
        val view = inflater.inflate(R.layout.item_category_detail, parent, false)
        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * The position indexes displayList, so after filtering it refers to the filtered rows, not
     * fullList.
     */
    fun bindDetail(holder: DetailViewHolder, position: Int) {
        val categoryDetail = displayList[position]

        val native = categoryDetail.nativeWord
        val foreign = categoryDetail.foreignWord
        val spell = categoryDetail.spell
        holder.nativeText?.text = native;
        holder.foreignText?.text = foreign;
        holder.spellText?.text = spell

        if (categoryDetail.isFavorite) {
            holder.favoriteIcon?.setImageResource(R.drawable.ic_action_favorite_active)
        } else {
            holder.favoriteIcon?.setImageResource(R.drawable.ic_action_favorite)
        }

        holder.itemView.setOnClickListener(View.OnClickListener {
            // The sound is read from displayList when the tap happens, using the position captured
            // at bind time.
            val voiceLink = displayList.get(position).sound

            LearnLanguageApplication.getInstance().playVoice(context, voiceLink);
        })

        holder.itemView.setOnLongClickListener(View.OnLongClickListener {
            showCopyDialog(native, foreign, spell);
            // Returning true marks the long press as handled.
            return@OnLongClickListener true
        })

        holder.favoriteIcon?.setOnClickListener {
            // The flag is flipped in memory first so storeFavorite and the toast below see the new
            // value; for example a row going from false to true is inserted, rebinds with the
            // active icon and shows the add_favr message.
            categoryDetail.isFavorite = !categoryDetail.isFavorite
            storeFavorite(categoryDetail)
            // Rebinding this row is what swaps the icon drawable.
            notifyItemChanged(position)
            if (categoryDetail.isFavorite) {
                LearnLanguageApplication.getInstance().showToast(context, context.getString(R.string.add_favr))
            } else {
                LearnLanguageApplication.getInstance().showToast(context, context.getString(R.string.remove_favr))
            }

        }
    }

    private fun showCopyDialog(nativeWord: String, foreignWord: String, spell: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.copyText))
        // The item order fixes what `which` means: 0 copies the native word, 1 the foreign word, 2
        // the spelling.
        val languages = arrayOf(nativeWord, foreignWord, spell)
        builder.setItems(languages) { dialog, which ->
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip gets an empty label; only its text is used.
            val clip = ClipData.newPlainText("", languages.get(which))
            clipboard.primaryClip = clip
            // The toast echoes the copied text back to the user.
            Toast.makeText(context, languages.get(which), Toast.LENGTH_LONG).show()
        };
        val dialog = builder.create();
        dialog.show()
    }

    // Database writes run off the main thread.
    private fun storeFavorite(categoryDetail: CategoryDetail) {
        Thread(Runnable {
            // The entry is built from the item's fields when the thread runs. It is inserted when
            // the item is now a favorite and deleted otherwise. The lock lets one thread at a time
            // read the flag and write it, so the last write matches the last tap.
            synchronized(database) {
                val favorite = FavoriteEntry(categoryDetail.icon, categoryDetail.categoryName, categoryDetail.nativeWord, categoryDetail.foreignWord, categoryDetail.spell, categoryDetail.sound, categoryDetail.isFavorite)
                if (categoryDetail.isFavorite) {
                    database.favoriteDao().insert(favorite)
                } else {
                    database.favoriteDao().delete(favorite)
                }
            }

        }).start()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val key = charSequence.toString()
                // This runs on the filter's worker thread, so it builds its own list and leaves
                // displayList to publishResults on the UI thread.
                val shown: ArrayList<CategoryDetail>
                // An empty query shows every row of fullList.
                if (key.isEmpty()) {
                    shown = fullList
                } else {
                    val filteredList = ArrayList<CategoryDetail>()
                    for (row in fullList) {
                        // Matching is a case-insensitive substring test on any of the three
                        // strings; for example the query "Ab" lowercases to "ab" and keeps a row
                        // whose native word is "cab".
                        if (row.nativeWord.toLowerCase().contains(key.toLowerCase()) || row.foreignWord.toLowerCase().contains(key.toLowerCase()) || row.spell.toLowerCase().contains(key.toLowerCase())) {
                            filteredList.add(row)
                        }
                    }

                    shown = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = shown
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Only a non-null result replaces displayList; notifyDataSetChanged is used
                // because the row count may change.
                if (filterResults.values != null) {
                    displayList = filterResults.values as ArrayList<CategoryDetail>
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Looks up the four row views once per holder so binding does not search the layout again;
     * each field is nullable because findViewById returns null when the layout lacks that id.
     */
    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nativeText: TextView?
        val foreignText: TextView?
        val spellText: TextView?
        val favoriteIcon: ImageView?

        init {
            nativeText = itemView.findViewById(R.id.tvNative)
            foreignText = itemView.findViewById(R.id.tvForeign)
            spellText = itemView.findViewById(R.id.tvSpell)
            favoriteIcon = itemView.findViewById(R.id.ivFavorite)
        }
    }
}
