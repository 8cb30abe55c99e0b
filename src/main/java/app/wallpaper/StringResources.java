/*
 * Holds integer Android resource ids for the app's strings as compile-time constants, so code such
 * as WallpaperEngine can pass them to getResources().getString. The constants are grouped into
 * common text and live wallpaper preference text.
 */
package app.wallpaper;

public final class StringResources
{

	/**
	 * Each value must equal the id the build assigned to the resource of the same name. An id with
	 * no matching resource makes getString throw Resources.NotFoundException.
	 */
	public static final int
		// Common
		app_name = 2131230764,
		settings_name = 2131230766,
		pick_an_image_activity_name = 2131230765,
		
		// Live wall paper
		pref_random_drops = 2131230767,
		pref_random_drops_summary = 2131230768,
		pref_image_path = 2131230769,
		pref_screen_grid_settings = 2131230770,
		pref_list_shape_texture_resource_name = 2131230771,
		pref_list_shape_texture_resource_name_default = 2131230772,
		pref_shape_texture_inversion = 2131230773,
		pref_list_element_size = 2131230774,
		pref_list_element_size_default = 2131230775,
		pref_screen_grid_node_settings = 2131230776,
		pref_grid_node_on = 2131230777,
		pref_grid_node_dynamic_color = 2131230778,
		pref_macro_texture_settings = 2131230779,
		pref_list_macro_texture_resource_name = 2131230780,
		pref_list_macro_texture_resource_name_default = 2131230781,
		pref_list_macro_texture_type = 2131230782,
		pref_list_macro_texture_type_default = 2131230783,
		pref_layering_settings = 2131230784,
		pref_list_layer_count_name = 2131230785,
		pref_list_layer_count_default = 2131230786,
		pref_random_drops_settings = 2131230787,
		pref_random_drops_on = 2131230788,
		pref_list_random_drops_interval = 2131230789,
		pref_list_random_drops_interval_default = 2131230790,
		pref_touch_settings = 2131230791,
		pref_list_touch_sencetivity = 2131230792,
		pref_list_touch_sencetivity_default = 2131230793,
		pref_list_start_phase = 2131230794,
		pref_list_start_phase_default = 2131230795,
		lwp_description = 2131230796,
		refresh_lwp_service_text = 2131230797;
}
