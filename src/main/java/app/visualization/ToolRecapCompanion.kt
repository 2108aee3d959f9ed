package app.visualization

// Companion type of ToolRecap.
class ToolRecapCompanion
