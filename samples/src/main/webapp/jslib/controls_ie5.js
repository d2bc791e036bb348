/* The pages for Internet Explorer load this name: it brings in the one client script, controls_nn6.js, beside it. */
(function (scripts) {
  document.write('<script src="' + scripts[scripts.length - 1].src.replace(/controls_ie5\.js$/, "controls_nn6.js")
    + '"><\/script>');
})(document.getElementsByTagName("script"));
