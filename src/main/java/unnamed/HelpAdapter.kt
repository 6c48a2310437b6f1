/*
 * Binds help items to help_item rows in a RecyclerView, filling each row's question and answer and
 * colouring both with one text colour chosen by the dark-mode flag given at construction.
 */
package unnamed

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Help items, a question over its answer; the dark mode uses light text.
 */
class HelpAdapter(private val items: List<HelpItemsProvider.HelpItem>, private val isDarkMode: Boolean) :
        RecyclerView.Adapter<HelpAdapter.HelpHolder>() {

    /**
     * Both text views are looked up once per inflated row, so binding only sets text and colour.
     */
    class HelpHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val question: TextView = itemView.findViewById(R.id.help_question)
        val answer: TextView = itemView.findViewById(R.id.help_answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpHolder {
        return HelpHolder(LayoutInflater.from(parent.context).inflate(R.layout.help_item, parent, false))
    }

    override fun onBindViewHolder(holder: HelpHolder, position: Int) {
        // Resolved on each bind, yet the same for every row because it depends only on isDarkMode.
        val color = ContextCompat.getColor(holder.itemView.context,
                if (isDarkMode) R.color.support_text_dark else R.color.support_text_light)
        holder.question.text = items[position].question
        holder.answer.text = items[position].answer
        holder.question.setTextColor(color)
        holder.answer.setTextColor(color)
    }

    override fun getItemCount(): Int = items.size
}
