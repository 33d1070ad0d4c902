package dev.talbeto.potionhelper.client.gui;

import dev.talbeto.potionhelper.client.data.InventoryCounter;
import dev.talbeto.potionhelper.client.data.NeededItem;
import dev.talbeto.potionhelper.client.data.PotionCatalog;
import dev.talbeto.potionhelper.client.data.PotionForm;
import dev.talbeto.potionhelper.client.data.PotionRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * The recipe browser: a search box and filter buttons on the left, the potion list below
 * them, and a full details panel on the right showing the description, steps, and your ingredient
 * stock. Laid out in {@link #init()} so it adapts to the size of the Minecraft window.
 */
public class PotionHelperScreen extends Screen {

    // The colors we keep reusing, written out so they are easy to read.
    private static final int PANEL = 0xF2141010;
    private static final int PANEL_EDGE = 0xFF6B4A1F;
    private static final int GOLD = 0xFFE8B84A;
    private static final int TEXT = 0xFFF4EFE4;
    private static final int MUTED = 0xFFA89880;
    private static final int GREEN = 0xFF8EE08E;
    private static final int RED = 0xFFE08080;

    // The four buttons above the list.
    private enum Filter {
        ALL("Show every brewable potion"),
        DRINK("Drinkable bottles only"),
        THROWN("Splash and lingering potions"),
        READY("Only recipes you can brew right now");

        private final String tooltip;

        Filter(String tooltip) {
            this.tooltip = tooltip;
        }
    }

    private EditBox searchBox;
    private PotionListWidget list;

    private PotionRecipe selected;
    private Filter filter = Filter.ALL;
    private int detailsScroll;

    // Where everything lives, recomputed in init().
    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;
    private int detailsX;
    private int detailsY;
    private int detailsW;
    private int detailsH;

    public PotionHelperScreen() {
        super(Component.translatable("screen.potionhelper.title"));
    }

    @Override
    protected void init() {
        // Center a panel in the window, with a little margin so it never touches the edges.
        panelW = Math.min(480, width - 24);
        panelH = Math.min(286, height - 24);
        panelX = (width - panelW) / 2;
        panelY = (height - panelH) / 2;

        int listW = 176;
        int listX = panelX + 8;
        int searchY = panelY + 28;
        int filterY = searchY + 24;
        int listY = filterY + 24;
        // listY sits 76px below panelY, so listH = panelH - 84. The full 286 height gives a 202px
        // list.
        int listH = (panelY + panelH) - listY - 8;

        detailsX = listX + listW + 8;
        detailsY = searchY;
        // The details pane starts at panelX + 192 and stops 8px short of the right edge. At full
        // width that is 480 - 200 = 280px.
        detailsW = (panelX + panelW) - detailsX - 8;
        detailsH = (panelY + panelH) - detailsY - 8;

        searchBox = new EditBox(this.font, listX, searchY, listW, 20,
                Component.translatable("screen.potionhelper.search"));
        searchBox.setHint(Component.translatable("screen.potionhelper.search.hint"));
        searchBox.setMaxLength(64);
        searchBox.setTextColor(TEXT);
        // Every keystroke re-filters the list.
        searchBox.setResponder(value -> refreshList());
        addRenderableWidget(searchBox);

        // Four buttons with three 4px gaps fill the list width: (176 - 12) / 4 = 41, and 4 * 41 +
        // 12 = 176.
        int buttonW = (listW - 12) / 4;
        addRenderableWidget(filterButton(listX, filterY, buttonW, Filter.ALL, "All"));
        addRenderableWidget(filterButton(listX + (buttonW + 4), filterY, buttonW, Filter.DRINK, "Drink"));
        addRenderableWidget(filterButton(listX + (buttonW + 4) * 2, filterY, buttonW, Filter.THROWN, "Throw"));
        addRenderableWidget(filterButton(listX + (buttonW + 4) * 3, filterY, buttonW, Filter.READY, "Ready"));

        // The list is created first, then placed at listX so it lines up under the search box and
        // buttons.
        list = new PotionListWidget(minecraft, listW, listH, listY, 22,
                this::selectRecipe);
        // Place the list inside the panel, below the filter buttons.
        list.updateSizeAndPosition(listW, listH, listX, listY);
        addRenderableWidget(list);

        addRenderableWidget(Button.builder(Component.literal("Sidebar"), button -> pinToSidebar())
                .bounds(panelX + panelW - 80, panelY + 1, 72, 20)
                .tooltip(Tooltip.create(Component.translatable("screen.potionhelper.sidebar.tooltip")))
                .build());

        setInitialFocus(searchBox);
        // Runs after the list exists, so the first matching recipe is selected and shown straight
        // away.
        refreshList();
    }

    /** Pin the selected potion as a small HUD panel and close this screen. */
    private void pinToSidebar() {
        // With nothing selected there is nothing to pin, and the screen stays open.
        if (selected == null) return;
        PotionSidebar.show(selected);
        minecraft.gui.setScreen(null);
    }

    private Button filterButton(int x, int y, int width, Filter value, String label) {
        return Button.builder(Component.literal(label), pressed -> {
                    filter = value;
                    refreshList();
                })
                .bounds(x, y, width, 20)
                .tooltip(Tooltip.create(Component.literal(value.tooltip)))
                .build();
    }

    private void selectRecipe(PotionRecipe recipe) {
        selected = recipe;
        // A newly chosen recipe always starts at the top of the details pane.
        detailsScroll = 0;
    }

    /** Re-filter the list after the search text or the filter changes. */
    private void refreshList() {
        List<PotionRecipe> filtered = filteredRecipes();
        // The search box responder can fire before the list is built, so the null check covers
        // that case.
        if (list != null) {
            list.refresh(filtered, selected);
        }
        // If the old selection no longer matches the filter, fall back to the first result.
        if (selected != null && filtered.stream().noneMatch(r -> r.id().equals(selected.id()))) {
            selected = filtered.isEmpty() ? null : filtered.getFirst();
            detailsScroll = 0;
        } else if (selected == null && !filtered.isEmpty()) {
            selected = filtered.getFirst();
        }
    }

    private List<PotionRecipe> filteredRecipes() {
        // Before init builds the search box, the query is empty.
        String query = searchBox == null ? "" : searchBox.getValue();
        List<PotionRecipe> out = new ArrayList<>();
        for (PotionRecipe recipe : PotionCatalog.all()) {
            if (!recipe.matches(query)) continue;
            switch (filter) {
                case DRINK -> {
                    if (recipe.form() != PotionForm.DRINK) continue;
                }
                case THROWN -> {
                    if (recipe.form() != PotionForm.SPLASH && recipe.form() != PotionForm.LINGERING) continue;
                }
                case READY -> {
                    // This checks the inventory only when refreshList runs, so the READY list does
                    // not update while the screen sits open.
                    if (!InventoryCounter.hasAll(minecraft, recipe)) continue;
                }
                // ALL keeps every recipe that matches the search.
                default -> {
                }
            }
            out.add(recipe);
        }
        return out;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Paint the default screen background first so the panel draws on top of it.
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        // The panel itself and its border.
        graphics.fill(panelX, panelY, panelX + panelW, panelY + panelH, PANEL);
        graphics.outline(panelX, panelY, panelW, panelH, PANEL_EDGE);

        // Title bar.
        graphics.fill(panelX, panelY, panelX + panelW, panelY + 22, 0xAA2A1C0C);
        graphics.text(font, title, panelX + 10, panelY + 7, GOLD, false);

        // The details pane's backdrop (its contents are drawn in extractRenderState).
        graphics.fill(detailsX, detailsY, detailsX + detailsW, detailsY + detailsH, 0xCC180E0C);
        graphics.outline(detailsX, detailsY, detailsW, detailsH, 0xFF3A2A12);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Widgets draw first, then the details, so the details text sits over its backdrop.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        drawDetails(graphics, mouseX, mouseY);
    }

    private void drawDetails(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (selected == null) {
            graphics.text(font, "No potions match that search.", detailsX + 8, detailsY + 10, MUTED, false);
            return;
        }

        // The 2px inset keeps scrolled content from painting over the pane's outline.
        graphics.enableScissor(detailsX + 2, detailsY + 2, detailsX + detailsW - 2, detailsY + detailsH - 2);
        int x = detailsX + 8;
        // Raising detailsScroll moves all the content up.
        int y = detailsY + 8 - detailsScroll;
        int maxW = detailsW - 16;

        // Header: the potion item, its name, and its subtitle.
        ItemStack icon = selected.icon();
        graphics.item(icon, x, y);
        graphics.itemDecorations(font, icon, x, y);
        graphics.text(font, selected.name(), x + 22, y + 1, GOLD, false);
        y = drawWrapped(graphics, selected.subtitle(), x + 22, y + 12, maxW - 22, MUTED);
        y += 6;

        // What it does.
        y = drawWrapped(graphics, selected.description(), x, y, maxW, TEXT);
        y += 8;

        // Can we brew it with what we are carrying?
        boolean ready = InventoryCounter.hasAll(minecraft, selected);
        graphics.text(font, InventoryCounter.statusLine(minecraft, selected), x, y,
                ready ? GREEN : RED, false);
        y += font.lineHeight + 8;

        // Ingredients, each with a stack icon and a have/need count.
        graphics.text(font, "Ingredients", x, y, GOLD, false);
        y += font.lineHeight + 3;
        NeededItem hoveredNeed = null;
        for (NeededItem need : selected.ingredients()) {
            if (need.station()) continue; // stations are not listed as ingredients
            int have = InventoryCounter.owned(minecraft, need);
            boolean enough = have >= need.count();

            ItemStack stack = new ItemStack(need.item());
            graphics.item(stack, x, y);
            graphics.itemDecorations(font, stack, x, y);
            String line = need.displayName() + "  x" + need.count() + "   you have " + have;
            graphics.text(font, line, x + 20, y + 4, enough ? GREEN : RED, false);

            // The 18px hit box matches the row spacing, so each row is its own hover target.
            if (mouseX >= x && mouseX <= x + maxW && mouseY >= y && mouseY <= y + 18) {
                hoveredNeed = need;
            }
            y += 18;
        }
        y += 8;

        // Numbered steps.
        graphics.text(font, "Steps", x, y, GOLD, false);
        y += font.lineHeight + 3;
        int step = 1;
        for (String instruction : selected.steps()) {
            y = drawWrapped(graphics, step + ". " + instruction, x, y, maxW, TEXT) + 4;
            step++;
        }

        // Clamp the scroll so you can never scroll the text clean out of view.
        int contentBottom = y + 8;
        // y already includes -detailsScroll, so adding it back gives the unscrolled overflow.
        // Content ending at 400 with a pane limit of 300 gives maxScroll 100. The clamp happens
        // here because mouseScrolled only floors at 0.
        int maxScroll = Math.max(0, contentBottom - (detailsY + detailsH - 4) + detailsScroll);
        if (detailsScroll > maxScroll) {
            detailsScroll = maxScroll;
        }

        // Scissoring ends before the tooltip is set, so the tooltip is not clipped to the pane.
        graphics.disableScissor();

        if (hoveredNeed != null) {
            int have = InventoryCounter.owned(minecraft, hoveredNeed);
            graphics.setTooltipForNextFrame(font,
                    Component.literal(hoveredNeed.displayName() + "  " + have + "/" + hoveredNeed.count()),
                    mouseX, mouseY);
        }
    }

    /** Draw text that wraps to the given width, starting at x/y, and return the y just below it. */
    private int drawWrapped(GuiGraphicsExtractor graphics, String text, int x, int y, int maxWidth, int color) {
        List<FormattedCharSequence> lines = font.split(Component.literal(text), maxWidth);
        for (FormattedCharSequence line : lines) {
            graphics.text(font, line, x, y, color, false);
            y += font.lineHeight;
        }
        return y;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scroll the details pane while the cursor is over it, and the list (native) elsewhere.
        if (mouseX >= detailsX && mouseX <= detailsX + detailsW
                && mouseY >= detailsY && mouseY <= detailsY + detailsH) {
            // Positive scrollY (wheel up) lowers the offset, at 12px per notch. The result never
            // drops below 0, and the upper bound is applied on the next draw.
            detailsScroll = (int) Math.max(0, detailsScroll - (scrollY * 12));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean isPauseScreen() {
        return false; // the world keeps running while the screen is open
    }
}
