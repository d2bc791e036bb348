/* Nothing more for this browser: the page scripts are in controls_nn6.js. */
